/*
 * Compares the typed code with the OTP held in the shared Singleton session. On a match, it stores
 * the typed password in the session and tells the host activity "entercode"; otherwise it shows a
 * toast. The host must implement SendCodeFragment.OnFragmentInteractionListener, or attaching
 * throws. The listener is cleared on detach, so a click after that does nothing.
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
import com.zalrovia.nyx.databinding.FragmentEnterCodeBinding;

/**
 * The sign-up page shown once the OTP is sent: the code and the new account's password.
 */
public class EnterCodeFragment extends Fragment {
    private SendCodeFragment.OnFragmentInteractionListener mListener;
    private FragmentEnterCodeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enter_code, container, false);
        View view = binding.getRoot();
        binding.submitCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // This is an exact string match with no trimming, so " 1234" does not match
                    // "1234".
                    if (binding.codeEdt.getText().toString().equals(Singleton.getInstance().OTP)) {
                        // The password is stored before the host is told, so whatever handles
                        // "entercode" can already read it from the session.
                        Singleton.getInstance().Password = binding.passwordEdt.getText().toString();
                        mListener.onFragmentInteraction("entercode");
                    } else {
                        Toast.makeText(getActivity(), "Invalid code", Toast.LENGTH_LONG).show();
                    }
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
