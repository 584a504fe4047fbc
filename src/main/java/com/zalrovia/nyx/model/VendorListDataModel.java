/*
 * One vendor row in VendorListModel from getVendorList; rate, service tax, discount and time
 * arrive as strings, while the wrapper's success is an int.
 */
package com.zalrovia.nyx.model;

public class VendorListDataModel {
    public String venid;
    public String recipe;
    public String venname;
    public String venrate;
    public String fctype;
    public String servicetax;
    public String discount;
    public String expensive;
    public String time;
    public String img;
}
