/*
 * Loads the signed-in user's profile into editable fields and sends the edited values back.
 * onCreate starts getProfileInfo, which fetches UserDetails for Singleton's UserID and fills the
 * name, email, phone and address fields. The register button calls updateProfileInfo, which posts
 * the current field text and closes the screen when the server reports status "1". Both calls show
 * loginProgress while waiting and hide it again on every outcome.
 */
package com.zalrovia.nyx.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalrovia.nyx.R;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.databinding.ActivityProfileBinding;
import com.zalrovia.nyx.model.UserDetails;
import com.zalrovia.nyx.restapi.ApiClient;
import com.zalrovia.nyx.restapi.ApiInterface;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Views of activity_profile, read and written by both network calls.
     */
    ActivityProfileBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        // The fetch is asynchronous, so the click listener below is attached before the fields are
        // filled.
        getProfileInfo();

        binding.emailRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProfileInfo();
            }
        });
    }

    private void updateProfileInfo() {

        binding.loginProgress.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Sends whatever is in the fields at click time, together with the UserID and two fixed
        // string arguments.
        Call<JsonObject> call = apiService.updateUserProfile(Singleton.getInstance().UserID,binding.usernameEdt.getText().toString(),
                binding.phoneEdt.getText().toString(),binding.emailEdt.getText().toString(),
                binding.adressEdt.getText().toString(),"13.02","80.02");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A null body on an HTTP error makes toString throw, which ends in the catch's
                // "Server error" toast.
                JsonElement jsonStr = response.body();
                try {
                    // only a "status" of "1" means the profile was saved
                    if (new JSONObject(jsonStr.toString()).getString("status").equals("1")) {
                        finish();
                    } else {
                        Toast.makeText(ProfileActivity.this, "Server error", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ProfileActivity.this, "Server error", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                // If the body was null, the concatenation logs the text "null" rather than
                // throwing.
                Log.e("response", jsonStr + "Response");
                binding.loginProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                binding.loginProgress.setVisibility(View.GONE);
            }
        });

    }

    private void getProfileInfo() {
        binding.loginProgress.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Relies on Singleton.UserID having been set earlier, by a login or by SplashActivity
        // restoring it.
        Call<UserDetails> call = apiService.getUserInfo(Singleton.getInstance().UserID);
        call.enqueue(new Callback<UserDetails>() {
            @Override
            public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {
                UserDetails userDetails = response.body();
                // error responses carry no body
                if (userDetails == null) {
                    binding.loginProgress.setVisibility(View.GONE);
                    return;
                }
                Log.e("response", userDetails.UserID + "Response");
                // Fields are overwritten with the server's values, replacing anything typed before
                // the reply arrived.
                binding.usernameEdt.setText(userDetails.UserName);
                binding.emailEdt.setText(userDetails.Email);
                binding.phoneEdt.setText(userDetails.PhoneNumber);
                binding.adressEdt.setText(userDetails.Address);
                binding.loginProgress.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<UserDetails> call, Throwable t) {
                binding.loginProgress.setVisibility(View.GONE);
            }
        });
    }
}
