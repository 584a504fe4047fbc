/*
 * Order row with the same fields as HotelAgentOrderListModel, but masterOrderID is spelled with
 * different capitals.
 */
package com.zalrovia.nyx.model;

public class OrderItems {
    public String itemid;
    public String itemname;
    public String address;
    public String name;
    public String itemcount;
    public String phonenumber;
    public String orderamount;
    public String masterOrderID;
}
