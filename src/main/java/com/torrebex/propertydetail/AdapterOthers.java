/*
 * Shows a plain array of strings as rows of the shared item layout. Each row puts its string in
 * the name view, hides the value view and shows the check image. The array length is the item
 * count, and each row reads data[position] directly.
 */
package com.torrebex.propertydetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;

public class AdapterOthers extends RecyclerView.Adapter<AdapterOthers.SearchViewListHolder>{

    private Context mContext;
    private String data[];


    public AdapterOthers(Context context, String[] activityList) {
        mContext=context;
        data=activityList;

    }

    @Override
    public AdapterOthers.SearchViewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchdetaildesc, parent, false);
        return new AdapterOthers.SearchViewListHolder(view);
    }


    // One view type per row, so a holder is never reused for a different position
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final AdapterOthers.SearchViewListHolder holder, final int position) {

        // Both visibilities are set on every bind, so each row ends in this state whatever the
        // item layout declares by default.
        holder.itemsearchdetaildes_nameTv.setText(data[position]);
        holder.itemsearchdetaildes_valueTv.setVisibility(View.GONE);
        holder.itemsearchdetaildes_checkTv.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        // The array is kept as the constructor received it, so later changes the caller makes to
        // its elements show up when rows are next bound.
        return data.length;
    }

    public class SearchViewListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemsearchdetaildes_nameTv)
        TextView itemsearchdetaildes_nameTv;
        @BindView(R.id.itemsearchdetaildes_valueTv)
        TextView itemsearchdetaildes_valueTv;
        @BindView(R.id.itemsearchdetaildes_checkTv)
        ImageView itemsearchdetaildes_checkTv;

        public SearchViewListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
