/*
 * Drives the login, sign-up, password-reset and profile screens under Robolectric against
 * AppTest's mock server, checking toasts, stored preferences, the session singleton and the exact
 * form bodies sent. Each reply is queued before the click that triggers the call. takeRequest
 * gives the oldest recorded request, so requests from failed attempts are taken and dropped to
 * reach the one under check.
 */
package com.zalrovia.nyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.zalrovia.nyx.activity.HomeActivity;
import com.zalrovia.nyx.activity.LoginActivity;
import com.zalrovia.nyx.activity.ProfileActivity;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.common.StorePrefrence;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /**
     * Runs the main looper after the click, so work the click posts has run before the next step
     * looks for views.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String saved(Activity activity, String key) {
        return new StorePrefrence(activity).getStringValue(key);
    }

    @Test
    public void loginSavesTheServedUserAndRefusesABadPair() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.login_btn);
        // Empty fields are refused before any request, so the toast is checked straight after the
        // click with nothing awaited.
        assertEquals("Please fill all the details", ShadowToast.getTextOfLatestToast());

        type(login, R.id.mobile_edt, "9000000001");
        type(login, R.id.password_edt, "wrong");
        answer("{\"error\":\"no match\"}");
        click(login, R.id.login_btn);
        await(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("phone=9000000001&password=wrong&deviceid=2", server.takeRequest().getBody().readUtf8());

        answer("{\"UserID\":\"9\",\"UserTypeID\":\"3\"}");
        click(login, R.id.login_btn);
        // Success finishes the login activity and keeps the returned UserID both in preferences
        // and in the session singleton; the user type goes to preferences as well.
        await(login::isFinishing);
        assertEquals("9", saved(login, "user_id"));
        assertEquals("3", saved(login, "user_type_id"));
        assertEquals("9", Singleton.getInstance().UserID);
    }

    @Test
    public void signUpSendsTheCodeAndRegistersOnTheRightOne() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        click(login, R.id.signup_btn);
        type(login, R.id.first_name_edt, "Asha");
        type(login, R.id.mobile_edt, "9000000002");
        type(login, R.id.email_edt, "asha@example.com");
        answer("{\"type\":\"success\",\"message\":\"r1\"}");
        click(login, R.id.submit_send_code_btn);
        // The activity is paused and stopped while the gateway reply is pending, and the
        // enter-code views must still appear before it is resumed.
        controller.pause().stop();
        await(() -> login.findViewById(R.id.code_edt) != null);
        controller.start().resume();
        // The code is read from the singleton because the test cannot know it in advance; it must
        // then appear in the SMS message sent to the gateway path that AppTest set.
        String otp = Singleton.getInstance().OTP;
        RecordedRequest sms = server.takeRequest();
        assertTrue(sms.getPath(), sms.getPath().startsWith("/api/sendhttp.php?authkey="));
        assertTrue(sms.getPath(), sms.getPath().contains("mobiles=9000000002&message=Hi%20!%20your%20OTP%20is%20" + otp + "&"));

        // Types a code that is sure to differ from the real one: 1111 if the code is 0000, else
        // 0000.
        type(login, R.id.code_edt, otp.equals("0000") ? "1111" : "0000");
        click(login, R.id.submit_code_btn);
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast());
        // A wrong code is refused locally: the request count stays at one, the SMS call, so no
        // registration was sent.
        assertEquals(1, server.getRequestCount());

        type(login, R.id.code_edt, otp);
        type(login, R.id.password_edt, "secret");
        answer("{\"UserID\":\"12\"}");
        click(login, R.id.submit_code_btn);
        await(() -> login.findViewById(R.id.login_btn) != null);
        // With the user-type spinner left untouched, registration sends usertypeid=3 along with
        // the phone, the password and a deviceid of 2.
        assertEquals("phonenumber=9000000002&password=secret&deviceid=2&usertypeid=3", server.takeRequest().getBody().readUtf8());
        assertEquals("12", saved(login, "user_id"));
    }

    @Test
    public void forgotPasswordResetsAndReturnsToLogin() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.forgot_btn);
        type(login, R.id.phone_edt, "9000000003");
        type(login, R.id.password_edt, "fresh");
        answer("{}");
        click(login, R.id.reset_password_btn);
        await(() -> "No account for this mobile number".equals(ShadowToast.getTextOfLatestToast()));

        answer("{\"UserID\":\"14\"}");
        // A reset takes two replies in order: a lookup of the user by phone, then the password
        // change for the UserID that the lookup returned. The first takeRequest below drops the
        // failed lookup that got the empty reply.
        answer("{\"status\":\"1\"}");
        click(login, R.id.reset_password_btn);
        await(() -> login.findViewById(R.id.login_btn) != null);
        server.takeRequest();
        assertEquals("phonenumber=9000000003", server.takeRequest().getBody().readUtf8());
        assertEquals("userid=14&password=fresh", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void profileLoadsAndSavesTheUsersDetails() throws Exception {
        Singleton.getInstance().UserID = "9";
        // Home loads its hotel list on start, so an empty list is queued for it, and its request
        // is dropped further down.
        answer("{\"Hotels\":[]}");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        click(home, R.id.account_btn);
        assertEquals(ProfileActivity.class, started(home));
        server.takeRequest();

        answer("{\"UserID\":\"9\",\"PhoneNumber\":\"9000000004\",\"UserName\":\"Ravi\",\"Email\":\"r@x.in\",\"Address\":\"Main St\"}");
        ProfileActivity profile = Robolectric.setupActivity(ProfileActivity.class);
        EditText name = (EditText) profile.findViewById(R.id.username_edt);
        await(() -> name.getText().length() > 0);
        assertEquals("Ravi", name.getText().toString());
        assertEquals("userid=9", server.takeRequest().getBody().readUtf8());

        type(profile, R.id.adress_edt, "Hill Rd");
        // A 500 on save shows a toast and keeps the form open; the failed request is dropped
        // before the retry's body is checked.
        server.enqueue(new MockResponse().setResponseCode(500));
        click(profile, R.id.email_register_button);
        await(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(profile.isFinishing());
        server.takeRequest();
        answer("{\"status\":\"1\"}");
        click(profile, R.id.email_register_button);
        await(profile::isFinishing);
        // The save sends every field, loaded ones included, form-encoded so that @ becomes %40 and
        // the space %20, plus a latitude of 13.02 and a longitude of 80.02.
        assertEquals("userid=9&name=Ravi&phonenumber=9000000004&emailid=r%40x.in&address=Hill%20Rd&latitude=13.02&longitude=80.02",
                server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void anUnknownProfileLeavesTheFormEmpty() throws Exception {
        Singleton.getInstance().UserID = "77";
        // A 404 for an unknown user still hides the progress bar and leaves the form empty without
        // closing the screen.
        server.enqueue(new MockResponse().setResponseCode(404));
        ProfileActivity profile = Robolectric.setupActivity(ProfileActivity.class);
        View progress = profile.findViewById(R.id.login_progress);
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals("", ((EditText) profile.findViewById(R.id.username_edt)).getText().toString());
        assertFalse(profile.isFinishing());
    }
}
