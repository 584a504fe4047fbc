/*
 * Checks that SplashActivity copies the saved user id and type from StorePrefrence into Singleton
 * while it is being set up, and only afterwards starts HomeActivity.
 */
package com.zalrovia.nyx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalrovia.nyx.activity.HomeActivity;
import com.zalrovia.nyx.activity.SplashActivity;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.common.StorePrefrence;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTest {

    @Test
    public void launchLoadsTheSavedUserAndOpensHome() throws Exception {
        StorePrefrence prefs = new StorePrefrence(RuntimeEnvironment.getApplication());
        // The values are stored before launch because the splash reads them during setup, as the
        // assertions right after setupActivity show.
        prefs.setString("user_id", "7");
        prefs.setString("user_type_id", "3");
        final Activity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals("7", Singleton.getInstance().UserID);
        assertEquals("3", Singleton.getInstance().UserTypeID);
        // The start of HomeActivity is awaited rather than checked at once, since it can happen
        // after setup returns.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
