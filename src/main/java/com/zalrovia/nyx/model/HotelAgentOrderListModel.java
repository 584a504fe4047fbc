/*
 * One order row inside OrderRootObject, from the hotel or delivery order calls; item count and
 * order amount arrive as strings.
 */
package com.zalrovia.nyx.model;

public class HotelAgentOrderListModel {
    public String masterorderid;
    public String itemid;
    public String itemname;
    public String address;
    public String name;
    public String itemcount;
    public String phonenumber;
    public String orderamount;
}
