/*
 * JSON body that createOrder sends whole, holding the user, hotel, amount and item lines.
 */
package com.zalrovia.nyx.model;

import java.util.List;

public class OrderRequest {
    public String userid;
    public String hotelid;
    public String orderamount;
    public List<FoodItems> items;
}
