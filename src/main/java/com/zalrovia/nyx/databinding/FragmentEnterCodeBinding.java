/*
 * Wraps an inflated enter-code layout, finding its code field, password field and submit button
 * once by id and holding them as final fields.
 */
package com.zalrovia.nyx.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalrovia.nyx.R;

/**
 * The binding of layout/fragment_enter_code: its views by id, no variables.
 */
public class FragmentEnterCodeBinding extends BaseBinding {
    public final EditText codeEdt;
    public final EditText passwordEdt;
    public final Button submitCodeBtn;

    public FragmentEnterCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        codeEdt = (EditText) root.findViewById(R.id.code_edt);
        passwordEdt = (EditText) root.findViewById(R.id.password_edt);
        submitCodeBtn = (Button) root.findViewById(R.id.submit_code_btn);
    }

    /**
     * Builds a new binding on every call, with no caching, so each call repeats the three lookups
     * on the given view.
     */
    public static FragmentEnterCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentEnterCodeBinding(bindingComponent, view);
    }
}
