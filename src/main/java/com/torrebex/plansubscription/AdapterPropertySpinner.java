package com.torrebex.plansubscription;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Property choices of the subscribe dialog's spinner. Each row shows the property's title, and a
 * spinner position is the index in the list given, with no extra row.
 */
public class AdapterPropertySpinner extends ArrayAdapter<ResponsePlanPropertyData> {

    /**
     * resource must be a layout whose root is a TextView, such as spinner_item.
     */
    public AdapterPropertySpinner(Context context, int resource, ArrayList<ResponsePlanPropertyData> data) {
        super(context, resource, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return showTitle(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showTitle(position, super.getDropDownView(position, convertView, parent));
    }

    private View showTitle(int position, View row) {
        ((TextView) row).setText(getItem(position).getTitle());
        return row;
    }
}
