/*
 * Wraps the list of categories that Gson reads from the JSON key cat.
 */
package com.zalrovia.nyx.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryModel {
    @SerializedName("cat")
    public List<CategoryDetailsModel> CategoryDetails;
}
