/*
 * One vendor from getVendorDetails; the annotations map venid, venname and category onto fields,
 * and category nests a CategoryModel.
 */
package com.zalrovia.nyx.model;

import com.google.gson.annotations.SerializedName;

public class VendorDetailsModel {
    @SerializedName("venid")
    public String VendorId;
    @SerializedName("venname")
    public String VendorName;
    @SerializedName("category")
    public CategoryModel Category;
}
