/*
 * Looks up the three views of the login layout once, when the binding is constructed, and keeps
 * them in final fields.
 */
package com.zalrovia.nyx.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrovia.nyx.R;

/**
 * The binding of layout/activity_login: its views by id, no variables.
 */
public class ActivityLoginBinding extends BaseBinding {
    public final TextView headerTxt;
    public final FrameLayout mainframe;
    public final ProgressBar progressBar;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // The base class receives the component and root before the lookups run.
        super(bindingComponent, root);
        headerTxt = (TextView) root.findViewById(R.id.header_txt);
        mainframe = (FrameLayout) root.findViewById(R.id.mainframe);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
    }

    /**
     * bind does no inflation; it finds the three views under the given view.
     */
    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
