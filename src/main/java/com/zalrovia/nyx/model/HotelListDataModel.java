/*
 * One hotel entry inside HotelListModel, with distance and status kept as strings.
 */
package com.zalrovia.nyx.model;

public class HotelListDataModel {
    public String userid;
    public String name;
    public String distance;
    public String hotelstatus;
}
