/*
 * Shows the splash layout for about two seconds on a background thread, then opens HomeActivity
 * and closes itself. Meanwhile, on the main thread, it copies the saved user and user-type IDs
 * from preferences into Singleton.
 */
package com.zalrovia.nyx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalrovia.nyx.R;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.common.StorePrefrence;

public class SplashActivity extends Activity {

    private Thread startThread;
    private StorePrefrence storePrefrence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        storePrefrence = new StorePrefrence(this);
        startThread = new Thread(new MyRunnable());
        startThread.start();
        // Runs on the main thread right after the timer thread starts, while that thread sleeps.
        loadValues();
    }

    private void loadValues()
    {
        Singleton.getInstance().UserID=storePrefrence.getStringValue("user_id");
        Singleton.getInstance().UserTypeID=storePrefrence.getStringValue("user_type_id");
    }

    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            try {

                // sleep is static, so it pauses the calling thread, which here is startThread
                // itself.
                startThread.sleep(2000);
                Intent home = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(home);
                finish();


            } catch (InterruptedException e) {
                // If interrupted during the sleep, HomeActivity is never started and the splash
                // stays open.
                e.printStackTrace();
            }
        }
    }

}
