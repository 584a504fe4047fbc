/*
 * Wraps an inflated send-code layout, finding its first-name, mobile and email fields, the
 * user-type spinner and the submit button once by id and holding them as final fields.
 */
package com.zalrovia.nyx.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalrovia.nyx.R;

/**
 * The binding of layout/fragment_send_code: its views by id, no variables.
 */
public class FragmentSendCodeBinding extends BaseBinding {
    public final EditText firstNameEdt;
    public final EditText mobileEdt;
    public final EditText emailEdt;
    public final Spinner userTypeSpn;
    public final Button submitSendCodeBtn;

    public FragmentSendCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        firstNameEdt = (EditText) root.findViewById(R.id.first_name_edt);
        mobileEdt = (EditText) root.findViewById(R.id.mobile_edt);
        emailEdt = (EditText) root.findViewById(R.id.email_edt);
        // The spinner is cast like the text fields, so if user_type_spn named another kind of view
        // in this layout, construction would throw ClassCastException.
        userTypeSpn = (Spinner) root.findViewById(R.id.user_type_spn);
        submitSendCodeBtn = (Button) root.findViewById(R.id.submit_send_code_btn);
    }

    public static FragmentSendCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentSendCodeBinding(bindingComponent, view);
    }
}
