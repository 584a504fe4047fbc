/*
 * Reads and writes string values in one private preferences file. A key that was never set reads
 * as "".
 */
package com.zalrovia.nyx.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps string values across launches in the app's shared preferences.
 */
public class StorePrefrence {
    private static final String PREFS_NAME = "nyx_prefs";
    private SharedPreferences preferences;

    public StorePrefrence(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        preferences.edit().putString(key, value).apply();
    }
}
