/*
 * Order list for getHotelAgentOrders and getDeliveryAgentOrders; Orders starts as an empty list.
 */
package com.zalrovia.nyx.model;

import java.util.ArrayList;
import java.util.List;

public class OrderRootObject {
    public List<HotelAgentOrderListModel> Orders = new ArrayList<>();
}
