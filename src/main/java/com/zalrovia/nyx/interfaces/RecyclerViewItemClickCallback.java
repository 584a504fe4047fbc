package com.zalrovia.nyx.interfaces;

/**
 * Gives the order id of a clicked row and the action its button asks for.
 */
public interface RecyclerViewItemClickCallback {
    void onItemClicked(String masterOrderId, String action);
}
