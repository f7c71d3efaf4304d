/*
 * Lists delete reasons as rows, each with a radio button, and keeps at most one selected index in
 * checkedPos. Checking a radio button stores that row's position and redraws every row, so each
 * bind unchecks every row but the chosen one. getSelectedPos reports the choice, or -1 if none was
 * made.
 */
package com.torrebex.property;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;
import com.torrebex.property.model.ResponsePropertyDeleteReason;

import java.util.ArrayList;

public class AdapterReason extends RecyclerView.Adapter<AdapterReason.SearchViewListHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * -1 means no reason chosen; any other value is an index into data.
     */
    private int checkedPos = -1;

    private ArrayList<ResponsePropertyDeleteReason> data;

    public AdapterReason(Context mContext, ArrayList<ResponsePropertyDeleteReason> input_data) {
        this.mContext = mContext;
        // The list is kept as given, so getItemCount and binding follow any changes the caller
        // makes to it.
        this.data = input_data;
    }


    @Override
    public SearchViewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reasonlist, parent, false);
        return new SearchViewListHolder(itemView);
    }


    @Override
    public void onBindViewHolder(SearchViewListHolder holder, final int position) {
        ResponsePropertyDeleteReason responsePropertyDeleteReason = data.get(position);

        // A null reason shows as blank text instead of failing.
        holder.itemreason_titleTV.setText(responsePropertyDeleteReason.getReason() != null ?
                responsePropertyDeleteReason.getReason() : "");


        // setChecked runs while a recycled holder still has its earlier listener attached. Since
        // every position has its own view type, that listener always refers to this same position.
        if (checkedPos >= 0) {
            if (checkedPos == position) {
                holder.itemreason_selectionRadio.setChecked(true);

            } else {
                holder.itemreason_selectionRadio.setChecked(false);
            }
        } else {
            holder.itemreason_selectionRadio.setChecked(false);
        }

        holder.itemreason_selectionRadio.setTag(position);
        holder.itemreason_selectionRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


                // Only a check updates the selection. For example, with checkedPos 0, checking row
                // 2 sets checkedPos to 2, and the full rebind then unchecks row 0.
                if (b) {
                    checkedPos = position;
                    notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so holders are never reused
        // for a different position.
        return position;
    }

    @Override
    public void onClick(View view) {
        int childPosition = (Integer) view.getTag();
        switch (view.getId()) {

        }
    }


    public class SearchViewListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemreason_parentView)
        LinearLayout itemreason_parentView;
        @BindView(R.id.itemreason_titleTV)
        TextView itemreason_titleTV;
        @BindView(R.id.itemreason_selectionRadio)
        RadioButton itemreason_selectionRadio;

        public SearchViewListHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns -1 until the user checks a row.
     */
    public int getSelectedPos() {
        return checkedPos;
    }

}
