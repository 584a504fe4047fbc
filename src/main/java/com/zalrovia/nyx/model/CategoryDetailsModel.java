/*
 * Gson model of one category, mapping the JSON keys catpid and catname onto fields.
 */
package com.zalrovia.nyx.model;

import com.google.gson.annotations.SerializedName;

public class CategoryDetailsModel {
    @SerializedName("catpid")
    public String CatPid;
    @SerializedName("catname")
    public String CatName;
}
