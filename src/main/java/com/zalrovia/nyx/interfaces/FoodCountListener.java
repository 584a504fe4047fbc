/*
 * One no-argument callback, so listeners get no count and must read it themselves.
 */
package com.zalrovia.nyx.interfaces;

public interface FoodCountListener {
    void onFoodCountChanged();
}
