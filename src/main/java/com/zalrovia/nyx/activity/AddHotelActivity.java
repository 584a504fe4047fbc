/*
 * Registers a hotel account from the username, phone and password fields. The button runs
 * registerUser only when all three fields are non-empty. A reply holding a "UserID" key counts as
 * success and closes the screen; any other parsed reply is shown as an existing registration.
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
import com.zalrovia.nyx.databinding.ActivityAddHotelBinding;
import com.zalrovia.nyx.restapi.ApiClient;
import com.zalrovia.nyx.restapi.ApiInterface;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddHotelActivity extends AppCompatActivity {

    ActivityAddHotelBinding binding;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_add_hotel);
        binding.emailRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked: a field of spaces passes.
                if (binding.usernameEdt.getText().toString().length() > 0  && binding.phoneEdt.getText().toString().length() > 0
                        && binding.passwordEdt.getText().toString().length() > 0) {
                    registerUser();
                } else
                    Toast.makeText(AddHotelActivity.this, "Please fill all the fields",
                            Toast.LENGTH_LONG).show();
            }
        });

    }

    private void registerUser(){
        binding.progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
         // Arguments are username, phone and password, followed by the two fixed "2" values.
         Call<JsonObject> call = apiService.registerHotel(binding.usernameEdt.getText().toString(),   binding.phoneEdt.getText().toString(),
                binding.passwordEdt.getText().toString(), "2", "2");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonElement jsonStr = response.body();
                try {
                    JSONObject response_obj = new JSONObject(jsonStr.toString());
                    // Only the presence of the key is tested, not its value.
                    if (response_obj.has("UserID")) {
                        Toast.makeText(AddHotelActivity.this, "Hotel Added Successfully", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        // The screen stays open so the user can go back to log in instead.
                        Toast.makeText(AddHotelActivity.this, "You are already registered try login", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    // A null body or bad JSON lands here as a server error, and the progress bar
                    // is still hidden below.
                    Toast.makeText(AddHotelActivity.this, "Server error", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                Log.e("response", jsonStr + "Response");
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure hides the progress bar without any message.
                binding.progressBar.setVisibility(View.GONE);

            }
        });
    }
}
