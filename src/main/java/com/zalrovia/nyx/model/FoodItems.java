/*
 * One ordered item line, all strings; OrderRequest carries a list of these.
 */
package com.zalrovia.nyx.model;

public class FoodItems {
    public String itemcategoryid;
    public String itemid;
    public String count;
}
