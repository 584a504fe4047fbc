package com.zalrovia.nyx.interfaces;

/**
 * Gives the category and dish name of a clicked list row.
 */
public interface RecyclerViewItemClickCallback {
    void onItemClicked(String itemCategoty, String dishName);
}
