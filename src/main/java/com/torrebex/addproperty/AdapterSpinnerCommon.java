package com.torrebex.addproperty;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner adapter over a server option list. Spinner position equals list index, so the
 * listeners can read list.get(position). Each row shows the entry's value; an empty value at
 * position 0 (the server's placeholder) shows the hint instead.
 */
public class AdapterSpinnerCommon extends ArrayAdapter<ResponsePostPropertySetValue> {
    private LayoutInflater inflater;
    private int layoutRes;
    private ArrayList<ResponsePostPropertySetValue> data;
    private String hint;

    public AdapterSpinnerCommon(Context context, int layoutRes, ArrayList<ResponsePostPropertySetValue> data, String hint) {
        super(context, layoutRes, data);
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.data = data;
        this.hint = hint;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return bindRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return bindRow(position, convertView, parent);
    }

    /**
     * The row layout's root is the TextView (layout spinner_item).
     */
    private View bindRow(int position, View convertView, ViewGroup parent) {
        TextView rowTv = (TextView) (convertView != null ? convertView : inflater.inflate(layoutRes, parent, false));
        String text = data.get(position).getValue();
        if (position == 0 && TextUtils.isEmpty(text)) {
            text = hint;
        }
        rowTv.setText(text);
        return rowTv;
    }
}
