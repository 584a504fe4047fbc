/*
 * Response of getVendorDetails; @SerializedName maps the lowercase keys success, message and
 * vendor onto these capitalised fields.
 */
package com.zalrovia.nyx.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VendorModel {
    @SerializedName("success")
    public int Success;
    @SerializedName("message")
    public String Message;
    @SerializedName("vendor")
    public List<VendorDetailsModel> Vendors;
}
