/*
 * Shows one editable text row per ResponsePostPropertySetValue, using each item's value as the
 * row's hint, and writes what the user types, trimmed, back into that same item through setOutput.
 * getInput returns the very list given to the constructor, so the caller reads every row's latest
 * entry from the items it passed in.
 */
package com.torrebex.addproperty;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;

import java.util.ArrayList;

public class AdapterPostDetailMeasurement extends RecyclerView.Adapter<AdapterPostDetailMeasurement.SearchViewListHolder> {
    private ArrayList<ResponsePostPropertySetValue> data;
    private Context mContext;

    private String areaType = "";

    public AdapterPostDetailMeasurement(Context context, ArrayList<ResponsePostPropertySetValue> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public SearchViewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_postdetailmeasurement, parent, false);
        return new SearchViewListHolder(itemView);

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only ever
        // rebound to the same position and its text watchers keep writing to the item they were
        // made for.
        return position;
    }

    @Override
    public void onBindViewHolder(final SearchViewListHolder holder, final int position) {
        holder.postdetailitem_namefield.setHint(data.get(position).getValue() + areaType);
        // Each bind adds another watcher; every one of them writes into the item at the position
        // captured here.
        holder.postdetailitem_namefield.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the trimmed text, so typing "  120 " saves "120" and clearing the field
                // saves an empty string.
                data.get(position).setOutput(holder.postdetailitem_namefield.getText().toString().trim());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class SearchViewListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.postdetailitem_namefield)
        EditText postdetailitem_namefield;

        public SearchViewListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<ResponsePostPropertySetValue> getInput() {
        return data;
    }

    public void setAreaType(int areaType) {
    }
}
