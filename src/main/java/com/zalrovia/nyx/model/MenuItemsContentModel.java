/*
 * One menu item inside MenuItemsModel.Food_Items from getMenuList; cost, total cost, item count
 * and the selection flag all arrive as strings, not numbers.
 */
package com.zalrovia.nyx.model;

public class MenuItemsContentModel {
    public String hotelid;
    public String itemid;
    public String itemcategoryid;
    public String name;
    public String cost;
    public String itemstatus;
    public String itemcount;
    public String imageurl;
    public String total_cost;
    public String is_item_selected;
}
