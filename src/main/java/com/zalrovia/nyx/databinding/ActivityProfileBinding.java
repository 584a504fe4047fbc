/*
 * Wraps an inflated profile layout. The constructor looks up its four text fields, its button and
 * its progress bar once by id, and keeps them as final fields for callers; the layout declares no
 * variables, so nothing is bound or observed.
 */
package com.zalrovia.nyx.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.zalrovia.nyx.R;

/**
 * The binding of layout/activity_profile: its views by id, no variables.
 */
public class ActivityProfileBinding extends BaseBinding {
    public final EditText usernameEdt;
    public final EditText phoneEdt;
    public final EditText emailEdt;
    public final EditText adressEdt;
    public final Button emailRegisterButton;
    public final ProgressBar loginProgress;

    /**
     * Each lookup searches only the given root. findViewById gives null for an id that is not in
     * it, and a view of another type under the id makes the cast throw ClassCastException.
     */
    public ActivityProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        usernameEdt = (EditText) root.findViewById(R.id.username_edt);
        phoneEdt = (EditText) root.findViewById(R.id.phone_edt);
        emailEdt = (EditText) root.findViewById(R.id.email_edt);
        adressEdt = (EditText) root.findViewById(R.id.adress_edt);
        emailRegisterButton = (Button) root.findViewById(R.id.email_register_button);
        loginProgress = (ProgressBar) root.findViewById(R.id.login_progress);
    }

    public static ActivityProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityProfileBinding(bindingComponent, view);
    }
}
