package com.zalrovia.nyx.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows a list of labels in a spinner; a layout id of 0 takes the platform's spinner item.
 */
public class CommonSpinnerAdapter extends ArrayAdapter<String> {

    public CommonSpinnerAdapter(Context context, ArrayList<String> items, int layoutId) {
        super(context, layoutId == 0 ? android.R.layout.simple_spinner_item : layoutId, items);
        // The drop-down always uses the platform layout, whatever layoutId is passed in.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
