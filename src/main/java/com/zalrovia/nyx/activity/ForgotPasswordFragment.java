/*
 * Resets a password with two chained server calls. The typed phone number is first looked up for a
 * user id. Only when the reply carries "UserID" is the typed new password sent for that id. When
 * the reset call answers, the host activity is told "forgotlogin". The host must implement
 * SendCodeFragment.OnFragmentInteractionListener, or attaching throws. The password field is read
 * only after the lookup returns, when the second call is built.
 */
package com.zalrovia.nyx.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zalrovia.nyx.R;
import com.zalrovia.nyx.databinding.FragmentForgotPasswordBinding;
import com.zalrovia.nyx.restapi.ApiClient;
import com.zalrovia.nyx.restapi.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password for the account of a phone number, then goes back to the login page.
 */
public class ForgotPasswordFragment extends Fragment {
    private SendCodeFragment.OnFragmentInteractionListener mListener;
    private FragmentForgotPasswordBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, container, false);
        View view = binding.getRoot();
        binding.resetPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the chain. Nothing is checked on the device, so an empty phone number is
                // still sent to the server.
                getUserId();
            }
        });
        return view;
    }

    /**
     * Looks up the account id for the typed phone number. A reply with no body, or a body without
     * "UserID", shows a toast and stops the chain there.
     */
    private void getUserId() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.getUserId(binding.phoneEdt.getText().toString());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                if (jsonObject != null && jsonObject.has("UserID")) {
                    // getAsString turns the JSON value into text, so a numeric id such as 42 is
                    // passed on as "42".
                    resetPassword(jsonObject.get("UserID").getAsString());
                } else {
                    Toast.makeText(getActivity(), "No account for this mobile number", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the new password for the looked-up id. Retrofit calls onResponse for any HTTP reply,
     * error statuses included, so the host is told "forgotlogin" whatever the status.
     */
    private void resetPassword(String userId) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.resetPassword(userId, binding.passwordEdt.getText().toString());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e("response", response.body() + "Response");
                // mListener is null once the fragment is detached, so a reply that arrives after
                // that leaves the screen as it is.
                if (mListener != null) {
                    mListener.onFragmentInteraction("forgotlogin");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SendCodeFragment.OnFragmentInteractionListener) {
            mListener = (SendCodeFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
