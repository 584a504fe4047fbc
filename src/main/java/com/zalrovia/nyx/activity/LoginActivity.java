/*
 * Hosts the sign-in, sign-up and forgot-password screens in one frame, swapping fragments when a
 * fragment calls onFragmentInteraction with a string key. Credentials and contact details travel
 * through fields of the shared Singleton instance: fragments fill them before calling back, and
 * loginUser, registerUser and generateOTP read them to build their requests. Login and
 * registration go through the Retrofit ApiInterface, and a successful login saves the user and
 * user-type IDs to preferences and closes the activity. Sign-up first sends a random four-digit
 * code to the mobile number through an SMS gateway using Volley, then shows the code-entry
 * fragment; the "entercode" key starts registration.
 */
package com.zalrovia.nyx.activity;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalrovia.nyx.R;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.common.StorePrefrence;
import com.zalrovia.nyx.databinding.ActivityLoginBinding;
import com.zalrovia.nyx.restapi.ApiClient;
import com.zalrovia.nyx.restapi.ApiInterface;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends FragmentActivity implements SendCodeFragment.OnFragmentInteractionListener {

    /**
     * The SMS gateway that generateOTP sends the code through.
     */
    public static String SMS_GATEWAY_URL = "http://localhost:8080/api/sendhttp.php";
    /**
     * Views of activity_login; progressBar and headerTxt are changed from the network callbacks as
     * well as from the main flow.
     */
    private ActivityLoginBinding binding;
    /**
     * Reassigned before each swap, because a FragmentTransaction can be committed only once, so
     * reusing an old one would throw.
     */
    private FragmentTransaction transaction;
    /**
     * Writes the IDs that SplashActivity later reads back under the same keys.
     */
    private StorePrefrence storePrefrence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        storePrefrence = new StorePrefrence(this);
        // show the login page by default
        LoginFragment loginFragment = new LoginFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.mainframe, loginFragment);
        // add is used rather than replace because the frame holds no fragment yet on first
        // creation.
        fragmentTransaction.commit();
    }


    @Override
    public void onFragmentInteraction(String fragmentName) {
        transaction = getSupportFragmentManager().beginTransaction();
        // A key that matches no case does nothing, and the transaction begun above is left
        // uncommitted.
        switch (fragmentName) {
            case "sendcode":
                generateOTP();
                break;
            case "entercode":
                registerUser();
                break;
            case "signup":
                SendCodeFragment sendCodeFragment = new SendCodeFragment();
                transaction.replace(R.id.mainframe, sendCodeFragment);
                // Adding to the back stack lets the Back button return to the previous fragment.
                transaction.addToBackStack(null);
                transaction.commit();
                break;

            case "login":
                loginUser();
                break;

            case "forgot":
                ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
                transaction.replace(R.id.mainframe, forgotPasswordFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                break;

            case "forgotlogin":
                LoginFragment loginFragment = new LoginFragment();
                transaction.replace(R.id.mainframe, loginFragment);
                transaction.addToBackStack(null);
                // A new LoginFragment is pushed on top rather than popping the stack, so Back from
                // here returns to the forgot-password screen.
                transaction.commit();
                break;
        }
    }

    /**
     * Sends the mobile number and password held in Singleton and counts any response that contains
     * a UserID as a successful login.
     */
    private void loginUser() {

        binding.progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.loginUser(Singleton.getInstance().Mobile, Singleton.getInstance().Password, "2");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // On an HTTP error the body is null, so toString below throws; the catch turns
                // that into the "Server error" toast.
                JsonElement jsonStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr.toString());
                    if (jsonObject.has("UserID")) {
                        Singleton.getInstance().UserID = jsonObject.getString("UserID");
                        Singleton.getInstance().UserTypeID = jsonObject.getString("UserTypeID");
                        // Persisting both IDs lets SplashActivity's loadValues restore them into
                        // Singleton on the next launch.
                        storePrefrence.setString("user_id",Singleton.getInstance().UserID);
                        storePrefrence.setString("user_type_id",Singleton.getInstance().UserTypeID);
                        // Closes the login screen only on success; a failed login keeps it open so
                        // the user can retry.
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, "Invalid mobile number or password", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(LoginActivity.this, "Server error", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                Log.e("response", jsonStr + "Response");
                // Runs after both the success path and the catch, because neither one returns
                // early.
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure only hides the spinner; the user sees no message.
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Registers with the mobile number and password from Singleton, then moves to the login
     * fragment whether or not a UserID came back. Only a parse failure or null body stops that
     * move.
     */
    private void registerUser() {
        binding.progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.registerUser(Singleton.getInstance().Mobile, Singleton.getInstance().Password, "2", "3");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonElement jsonStr = response.body();
                try {

                    JSONObject jsonObject = new JSONObject(jsonStr.toString());
                    if (jsonObject.has("UserID")) {
                        Singleton.getInstance().UserID = jsonObject.getString("UserID");
                        // Unlike loginUser, only the user ID is saved here, not the user-type ID.
                        storePrefrence.setString("user_id",Singleton.getInstance().UserID);
                        // FirstName was set by SendCodeFragment before the code was sent.
                        binding.headerTxt.setText("welcome back " + Singleton.getInstance().FirstName + "!");
                    } else

                    {
                        Toast.makeText(LoginActivity.this, "You are already registered try login", Toast.LENGTH_LONG).show();
                    }

                    LoginFragment loginFragment = new LoginFragment();
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.mainframe, loginFragment);
                    transaction.addToBackStack(null);
                    // The response may arrive after the activity has saved its state, where
                    // commit() would throw IllegalStateException; this variant commits anyway.
                    transaction.commitAllowingStateLoss();

                } catch (Exception e) {
                    Toast.makeText(LoginActivity.this, "Server error", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                Log.e("response", jsonStr + "Response");
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Makes a new code, stores it in Singleton.OTP and texts it. Only a JSON reply from the
     * gateway moves the user on to the code-entry fragment.
     */
    private void generateOTP() {
        binding.progressBar.setVisibility(View.VISIBLE);
        Random rand = new SecureRandom();
        // nextInt(10000) gives 0 to 9999 and %04d pads with zeros, so 42 becomes "0042" and the
        // code always has four digits.
        Singleton.getInstance().OTP = String.format("%04d", rand.nextInt(10000));

        // Only the mobile number needs Uri.encode; the code is plain digits and the rest of the
        // query is fixed text.
        String url = SMS_GATEWAY_URL + "?authkey=YOUR_AUTH_KEY&mobiles=" + Uri.encode(Singleton.getInstance().Mobile) + "&message=Hi%20!%20your%20OTP%20is%20" + Singleton.getInstance().OTP + "&sender=ABCDEF&route=1&country=91&response=json";
        // A new queue is made for each call and stopped in both listeners, so its worker threads
        // do not outlive the request.
        final RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", response.toString());
                        queue.stop();
                        binding.headerTxt.setText("hi " + Singleton.getInstance().FirstName + "! enter code");
                        EnterCodeFragment enterCodeFragment = new EnterCodeFragment();
                        transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.mainframe, enterCodeFragment);
                        transaction.addToBackStack(null);
                        // Uses commitAllowingStateLoss for the same reason as in registerUser.
                        transaction.commitAllowingStateLoss();
                        binding.progressBar.setVisibility(View.GONE);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", "error");
                        queue.stop();
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
        );
        // Nothing is sent until the request is added; the listeners then run on the main thread.
        queue.add(getRequest);
    }
}
