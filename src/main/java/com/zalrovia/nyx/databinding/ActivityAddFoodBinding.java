/*
 * Looks up each view of the add-food layout once, when the binding is constructed, and keeps them
 * in final fields. bind wraps a view that is already inflated.
 */
package com.zalrovia.nyx.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.zalrovia.nyx.R;

/**
 * The binding of layout/activity_add_food: its views by id, no variables.
 */
public class ActivityAddFoodBinding extends BaseBinding {
    public final Spinner foodTypeSpn;
    public final EditText foodNameEdt;
    public final EditText foodCostEdt;
    public final Button addFoodBtn;
    public final Button deleteFoodBtn;
    public final ProgressBar progressBar;

    public ActivityAddFoodBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each cast expects the id to belong to a view of that type. If the id is missing, the
        // field is null; if the view has another type, the cast throws ClassCastException here.
        foodTypeSpn = (Spinner) root.findViewById(R.id.food_type_spn);
        foodNameEdt = (EditText) root.findViewById(R.id.food_name_edt);
        foodCostEdt = (EditText) root.findViewById(R.id.food_cost_edt);
        addFoodBtn = (Button) root.findViewById(R.id.add_food_btn);
        deleteFoodBtn = (Button) root.findViewById(R.id.delete_food_btn);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
    }

    public static ActivityAddFoodBinding bind(View view, DataBindingComponent bindingComponent) {
        // Nothing is inflated here; the views are looked up under the given view.
        return new ActivityAddFoodBinding(bindingComponent, view);
    }
}
