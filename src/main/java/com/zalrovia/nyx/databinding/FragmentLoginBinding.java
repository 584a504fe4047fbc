/*
 * Wraps an inflated login layout, finding its mobile and password fields and its login, sign-up
 * and forgot-password buttons once by id; beyond holding these views, nothing is bound.
 */
package com.zalrovia.nyx.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalrovia.nyx.R;

/**
 * The binding of layout/fragment_login: its views by id, no variables.
 */
public class FragmentLoginBinding extends BaseBinding {
    public final EditText mobileEdt;
    public final EditText passwordEdt;
    public final Button loginBtn;
    public final Button signupBtn;
    public final Button forgotBtn;

    /**
     * Lookups run only here, against the given root, and the fields are final, so an id missing
     * from the layout leaves its field null for good.
     */
    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        mobileEdt = (EditText) root.findViewById(R.id.mobile_edt);
        passwordEdt = (EditText) root.findViewById(R.id.password_edt);
        loginBtn = (Button) root.findViewById(R.id.login_btn);
        signupBtn = (Button) root.findViewById(R.id.signup_btn);
        forgotBtn = (Button) root.findViewById(R.id.forgot_btn);
    }

    public static FragmentLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentLoginBinding(bindingComponent, view);
    }
}
