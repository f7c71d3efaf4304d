package com.torrebex.managealert;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter for the alert types: each label is shown in the given row layout, whose root is
 * a single TextView (both for the closed spinner and for its dropdown).
 */
public class AdapterSpinnerAlertType extends ArrayAdapter<String> {

    public AdapterSpinnerAlertType(Context context, int resource, List<String> items) {
        super(context, resource, items);
    }
}
