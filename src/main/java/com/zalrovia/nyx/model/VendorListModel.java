/*
 * Response of getVendorList: an int success flag, a message and the vendor rows.
 */
package com.zalrovia.nyx.model;

import java.util.List;

public class VendorListModel {

    public int success;
    public String message;
    public List<VendorListDataModel> vendor = null;
}
