/*
 * Initializes the shared database helper once per process, before any activity or fragment is
 * created.
 */
package com.zalrovia.nyx;

import android.app.Application;

import com.zalrovia.nyx.dbadapter.CommonDBHelper;

public class NyxApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CommonDBHelper.init(this);
    }
}
