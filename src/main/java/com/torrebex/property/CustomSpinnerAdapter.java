package com.torrebex.property;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torrebex.property.model.Type;

import java.util.ArrayList;

/**
 * Spinner adapter over a list of Type options that shows each option's value in the given row
 * layout (a single TextView, e.g. spinner_item). The hint is appended to the end of the same list
 * as a Type with id "0", and getCount leaves it out, so the dropdown offers only the real options
 * while the spinner can still be set to the hint's position (= getCount()) to show "nothing
 * chosen". Spinner positions therefore stay equal to list indexes, and callers that index the
 * list by position read id "0" for the hint, which they never store.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<Type> {

    private final int layout;
    private final ArrayList<Type> list;

    public CustomSpinnerAdapter(Context context, int layout, ArrayList<Type> list, String hint) {
        super(context, layout, list);
        this.layout = layout;
        this.list = list;
        Type hintType = new Type();
        hintType.setId("0");
        hintType.setValue(hint);
        list.add(hintType);
    }

    /**
     * The real options only; the hint at the end is not offered in the dropdown.
     */
    @Override
    public int getCount() {
        return list.size() - 1;
    }

    /**
     * Returns the position of the option whose id equals id (ignoring case), or the hint's
     * position when no option matches, e.g. for "", "0" or null.
     */
    public int getPosition(String id) {
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getId().equalsIgnoreCase(id)) {
                return i;
            }
        }
        return getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return makeRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return makeRow(position, convertView, parent);
    }

    private View makeRow(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false));
        row.setText(list.get(position).getValue());
        return row;
    }
}
