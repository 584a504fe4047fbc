/*
 * Looks up each view of the add-hotel layout once, when the binding is constructed, and keeps them
 * in final fields. bind wraps a view that is already inflated.
 */
package com.zalrovia.nyx.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.zalrovia.nyx.R;

/**
 * The binding of layout/activity_add_hotel: its views by id, no variables.
 */
public class ActivityAddHotelBinding extends BaseBinding {
    public final EditText usernameEdt;
    public final EditText phoneEdt;
    public final EditText passwordEdt;
    public final Button emailRegisterButton;
    public final ProgressBar progressBar;

    public ActivityAddHotelBinding(DataBindingComponent bindingComponent, View root) {
        // The base class receives the component and root first, and the lookups then search only
        // the root's view tree.
        super(bindingComponent, root);
        // If an id is missing from the layout, its field is null; if the view has another type,
        // the cast throws here.
        usernameEdt = (EditText) root.findViewById(R.id.username_edt);
        phoneEdt = (EditText) root.findViewById(R.id.phone_edt);
        passwordEdt = (EditText) root.findViewById(R.id.password_edt);
        emailRegisterButton = (Button) root.findViewById(R.id.email_register_button);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
    }

    public static ActivityAddHotelBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityAddHotelBinding(bindingComponent, view);
    }
}
