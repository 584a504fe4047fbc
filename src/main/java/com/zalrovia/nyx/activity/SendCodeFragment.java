/*
 * Collects a first name, mobile number and email for sign-up, stores them in Singleton, and asks
 * the host activity to send a verification code by calling onFragmentInteraction with "sendcode".
 * The host must implement OnFragmentInteractionListener: onAttach throws otherwise, and onDetach
 * clears the reference so clicks after detaching do nothing. A spinner is filled with four fixed
 * user-type labels and starts on the first.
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
import com.zalrovia.nyx.adapter.CommonSpinnerAdapter;
import com.zalrovia.nyx.common.Singleton;
import com.zalrovia.nyx.databinding.FragmentSendCodeBinding;

import java.util.ArrayList;

public class SendCodeFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach and cleared in onDetach; null whenever the fragment is not attached.
     */
    private OnFragmentInteractionListener mListener;
    private FragmentSendCodeBinding binding;

    public SendCodeFragment() {

    }

    /**
     * The two strings go into the arguments Bundle, so they survive recreation; onCreate reads
     * them back.
     */
    public static SendCodeFragment newInstance(String param1, String param2) {
        SendCodeFragment fragment = new SendCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_send_code, container, false);
        View view = binding.getRoot();
        binding.submitSendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The values are stored before validation, so rejected input still replaces
                    // whatever Singleton held before.
                    Singleton.getInstance().FirstName = binding.firstNameEdt.getText().toString();
                    Singleton.getInstance().Mobile = binding.mobileEdt.getText().toString();
                    Singleton.getInstance().Email = binding.emailEdt.getText().toString();
                    // Trimming means whitespace-only input counts as empty; for example "   "
                    // shows the toast instead of sending a code.
                    if (Singleton.getInstance().FirstName.trim().length() > 0 && Singleton.getInstance().Mobile.trim().length() > 0 && Singleton.getInstance().Email.trim().length() > 0) {
                        mListener.onFragmentInteraction("sendcode");
                    } else {
                        Toast.makeText(getActivity(), "Please fill all the details", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        ArrayList<String> userTypes = new ArrayList<>();
        String[] userTypeNames = new String[]{"User", "Admin", "Delivery Agent", "Hotel Agent"};
        for (int i = 0; i < userTypeNames.length; i++) {
            userTypes.add(userTypeNames[i]);
        }
        // The adapter gets the list in the order above, so position 0 is "User".
        binding.userTypeSpn.setAdapter(new CommonSpinnerAdapter(getActivity(), userTypes, 0));
        binding.userTypeSpn.setSelection(0);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails at attach time rather than at the first click if the host cannot receive
            // callbacks.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {

        /**
         * Receives a key string naming the next step; LoginActivity switches on it.
         */
        void onFragmentInteraction(String frg);
    }
}
