/*
 * Collects the mobile number and password into the shared Singleton session. It tells the host
 * activity "login" when both are non-blank; the sign-up and forgot buttons send "signup" and
 * "forgot". The host does the work for each string, so this fragment makes no request itself. The
 * host must implement SendCodeFragment.OnFragmentInteractionListener, or attaching throws. The
 * listener is null after detach, so every click then does nothing.
 */
package com.zalrovia.nyx.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalrovia.nyx.R;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.databinding.FragmentLoginBinding;

/**
 * LoginActivity's first page: mobile and password, and the ways to sign up or reset a password.
 */
public class LoginFragment extends Fragment {
    private SendCodeFragment.OnFragmentInteractionListener mListener;
    private FragmentLoginBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        View view = binding.getRoot();
        binding.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Both values are written to the session before the check, so even a blank
                    // attempt replaces what the session held.
                    Singleton.getInstance().Mobile = binding.mobileEdt.getText().toString();
                    Singleton.getInstance().Password = binding.passwordEdt.getText().toString();
                    // The values are trimmed only for this test: "  " counts as empty, while " 98
                    // " is stored with its spaces.
                    if (Singleton.getInstance().Mobile.trim().length() > 0 && Singleton.getInstance().Password.trim().length() > 0) {
                        mListener.onFragmentInteraction("login");
                    } else {
                        Toast.makeText(getActivity(), "Please fill all the details", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        binding.signupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onFragmentInteraction("signup");
                }
            }
        });
        binding.forgotBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onFragmentInteraction("forgot");
                }
            }
        });
        return view;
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
