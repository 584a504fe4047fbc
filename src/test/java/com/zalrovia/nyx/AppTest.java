package com.zalrovia.nyx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zalrovia.nyx.activity.LoginActivity;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.restapi.ApiClient;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What every test of the app shares: a fresh session, and the backend and SMS gateway answered
 * by one MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        // Singleton keeps its instance in a private static field. Clearing it by reflection gives
        // each test an empty session.
        Field instance = Singleton.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = new MockWebServer();
        server.start();
        // Backend and gateway share one server. Requests queue in the order they are made, and
        // replies are served in the order they were enqueued.
        ApiClient.BASE_URL = server.url("/").toString();
        LoginActivity.SMS_GATEWAY_URL = server.url("/api/sendhttp.php").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The activity that this one started last, by class. */
    protected static Class<?> started(Activity activity) throws ClassNotFoundException {
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lays the list out as a screen would and gives the row at that position. */
    protected View row(RecyclerView list, int position) {
        // A RecyclerView has no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs what is due on the main looper, such as a dialog button's listener. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as the callbacks arrive from other threads. */
    protected void await(Callable<Boolean> condition) throws Exception {
        // Waits five seconds at most, polling every 10 ms and running posted callbacks between
        // polls.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            idle();
        }
    }
}
