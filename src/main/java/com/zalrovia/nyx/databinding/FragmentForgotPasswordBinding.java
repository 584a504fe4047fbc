/*
 * Wraps an inflated forgot-password layout, finding its phone field, password field and reset
 * button once by id and holding them as final fields.
 */
package com.zalrovia.nyx.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalrovia.nyx.R;

/**
 * The binding of layout/fragment_forgot_password: its views by id, no variables.
 */
public class FragmentForgotPasswordBinding extends BaseBinding {
    public final EditText phoneEdt;
    public final EditText passwordEdt;
    public final Button resetPasswordBtn;

    /**
     * The password_edt id also appears in the enter-code layout, but each lookup searches only
     * this root, so each binding finds the view under its own root.
     */
    public FragmentForgotPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        phoneEdt = (EditText) root.findViewById(R.id.phone_edt);
        passwordEdt = (EditText) root.findViewById(R.id.password_edt);
        resetPasswordBtn = (Button) root.findViewById(R.id.reset_password_btn);
    }

    public static FragmentForgotPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentForgotPasswordBinding(bindingComponent, view);
    }
}
