/*
 * Shows subscribed plans in a RecyclerView, at most ten rows, each inflated from one item layout.
 * Each holder's six TextViews are bound by id when the holder is built. Each bind fills them from
 * the data item at that position, and most empty fields become empty text.
 */
package com.torrebex.plansubscription;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;

import java.util.ArrayList;

public class AdapterSubscriptions extends RecyclerView.Adapter<AdapterSubscriptions.SearchViewListHolder> {

    /**
     * The list is held by reference, not copied, so later changes to it show up on the next bind.
     * It must not be null, because getItemCount reads its size.
     */
    private ArrayList<ResponseSubscriptionsData> data;

    public AdapterSubscriptions(ArrayList<ResponseSubscriptionsData> data) {
        this.data = data;
    }

    @Override
    public SearchViewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plansubscriptions, parent, false);
        SearchViewListHolder viewHolder = new SearchViewListHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SearchViewListHolder mainHolder, final int position) {
        // A null or empty field becomes an empty string, so the row never keeps text left over
        // from an earlier item.
        mainHolder.planitem_costTv.setText(!TextUtils.isEmpty(data.get(position).getPrice()) ? data.get(position).getPrice() : "");
        mainHolder.planitem_durationTv.setText(!TextUtils.isEmpty(data.get(position).getDuration()) ? data.get(position).getDuration() : "");
        mainHolder.planitem_typeTv.setText(!TextUtils.isEmpty(data.get(position).getPlan_name()) ? data.get(position).getPlan_name() : "");
        // Status is set only when it is non-empty. An empty status leaves whatever text the view
        // already holds.
        if(!TextUtils.isEmpty(data.get(position).getStatus())){
            mainHolder.planitem_statusTv.setText(data.get(position).getStatus());
        }
        try{
            mainHolder.planitem_subdateTv.setText(!TextUtils.isEmpty(data.get(position).getStart_date()) ? data.get(position).getStart_date() : "");
        }catch (Exception e){}

        mainHolder.planitem_expirydateTv.setText(!TextUtils.isEmpty(data.get(position).getExpired_date()) ? data.get(position).getExpired_date() : "");

    }

    @Override
    public int getItemCount() {
        // Caps the row count at ten. A list of 14 plans shows rows 0 to 9, and a list of 3 shows
        // all three.
        return data.size() < 10 ? data.size() : 10;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class SearchViewListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.planitem_costTv)
        TextView planitem_costTv;
        @BindView(R.id.planitem_durationTv)
        TextView planitem_durationTv;
        @BindView(R.id.planitem_typeTv)
        TextView planitem_typeTv;
        @BindView(R.id.planitem_statusTv)
        TextView planitem_statusTv;
        @BindView(R.id.planitem_subdateTv)
        TextView planitem_subdateTv;
        @BindView(R.id.planitem_expirydateTv)
        TextView planitem_expirydateTv;

        public SearchViewListHolder(View v) {
            super(v);
            // Looks up each annotated view in v through the matching binding class, which throws
            // if a view is missing.
            ButterKnife.bind(this, v);
        }
    }
}
