/*
 * Response of getHotelList; Hotels stays null when the JSON lacks that key.
 */
package com.zalrovia.nyx.model;

import java.util.List;

public class HotelListModel {
    public List<HotelListDataModel> Hotels = null;
}
