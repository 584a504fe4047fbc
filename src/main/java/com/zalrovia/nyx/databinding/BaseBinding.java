package com.zalrovia.nyx.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * What the bindings here share: their layouts declare no variables, so there is nothing to bind
 * or observe, only views to hold.
 */
abstract class BaseBinding extends ViewDataBinding {

    BaseBinding(DataBindingComponent bindingComponent, View root) {
        // There are no observable fields, which matches onFieldChange below never having one to
        // report.
        super(bindingComponent, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused and the caller gets false.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
