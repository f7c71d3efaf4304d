/*
 * Shows a scrollable list of property cards from a list of ResponseSearchPropertyData. For each
 * card it builds title, detail, area and price text, with null fields shown as empty, and loads
 * the banner image when a URL exists. The adapter itself is the click listener for every card:
 * each card's position is stored as its tag, and onClick looks up that entry to open
 * ActivityPropertyDetails. refreshList swaps in a new list and redraws every card.
 */
package com.torrebex.propertydetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.searchproperty.ResponseSearchPropertyData;

import java.util.ArrayList;

/**
 * Lists similar properties. Tapping a card opens that property's details, named by its id in the
 * "notpropid" extra.
 */
public class AdapterSearchDetailSimilar extends RecyclerView.Adapter<AdapterSearchDetailSimilar.SearchViewListHolder> implements View.OnClickListener {

    /**
     * Read both when binding and when a card is clicked, so a click resolves its position against
     * whichever list is current.
     */
    private ArrayList<ResponseSearchPropertyData> responseSearchPropertyData;

    /**
     * Used to start the details screen. It is also cast to Activity on click, so it must be an
     * Activity.
     */
    private Context mContext;

    public AdapterSearchDetailSimilar(Context mContext, ArrayList<ResponseSearchPropertyData> responseSearchPropertyData) {
        this.mContext = mContext;
        this.responseSearchPropertyData = responseSearchPropertyData;
    }

    @Override
    public AdapterSearchDetailSimilar.SearchViewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchdetailsimilar, parent, false);
        AdapterSearchDetailSimilar.SearchViewListHolder viewHolder = new AdapterSearchDetailSimilar.SearchViewListHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a card holder is reused only for the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(final AdapterSearchDetailSimilar.SearchViewListHolder holder, final int position) {

        ResponseSearchPropertyData data = responseSearchPropertyData.get(position);

        holder.searchdetailsimilaritem_nameTv.setText(data.getTitle()!=null?data.getTitle():"");

        // Details "2 BHK" and locality "Sector 5" give "2 BHK, Sector 5". If both are null the
        // text is just ", ".
        String descriptionDetail = (data.getDetails()!=null?data.getDetails():"") + ", " + (data.getLocality()!=null?data.getLocality():"");
        holder.searchdetailsimilaritem_descdetailTv.setText(descriptionDetail);

        String descriptionArea = (data.getVolume()!=null?data.getVolume():"") ;

        // Volume "1200" with facing "East" gives "Area 1200sq.ft, East". An empty volume leaves
        // only the facing text, e.g. "East".
        if (!TextUtils.isEmpty(descriptionArea))
            descriptionArea = "Area " + descriptionArea + "sq.ft, ";

        descriptionArea += (data.getFacing()!=null?data.getFacing():"");
        holder.searchdetailsimilaritem_descareaTv.setText(descriptionArea);

        holder.searchdetailsimilaritem_priceTv.setText(data.getPrice()!=null?data.getPrice():"");

        // With no image URL, loading is skipped and the banner keeps what the layout or an earlier
        // bind set. The listener's callbacks all do nothing.
        if(!TextUtils.isEmpty(data.getImage())) {
            Appcontroller.imageLoader.displayImage(data.getImage(), holder.searchdetailsimilaritem_bannerImg, Appcontroller.options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });

        }
        // One shared listener serves all cards. The tag stores the bound position so onClick can
        // find the entry.
        holder.searchdetailsimilaritem_mainParent.setOnClickListener(this);
        holder.searchdetailsimilaritem_mainParent.setTag(position);

    }

    @Override
    public int getItemCount() {
        return responseSearchPropertyData.size();
    }

    @Override
    public void onClick(View view) {
        // The tag was set as an Integer at bind time and is unboxed here. It reflects the position
        // when the card was last bound.
        int pos = (int) view.getTag();
        switch (view.getId())
        {
            case R.id.searchdetailsimilaritem_mainParent:

                // CLEAR_TOP removes any activities above an existing ActivityPropertyDetails in
                // the task, so opening a similar property does not keep stacking details screens.
                // The slide animation after startActivity needs mContext to be an Activity.
                Intent i = new Intent(new Intent(mContext, ActivityPropertyDetails.class));
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("notpropid", responseSearchPropertyData.get(pos).getProperty_id());
                mContext.startActivity(i);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                break;
        }
    }

    /**
     * Replaces the list reference rather than copying it, then redraws all cards. Later binds and
     * clicks use the new list.
     */
    public void refreshList(ArrayList<ResponseSearchPropertyData> responseSearchPropertyData) {
        this.responseSearchPropertyData = responseSearchPropertyData;
        notifyDataSetChanged();
    }

    public class SearchViewListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.searchdetailsimilaritem_nameTv)
        TextView searchdetailsimilaritem_nameTv;
        @BindView(R.id.searchdetailsimilaritem_descdetailTv)
        TextView searchdetailsimilaritem_descdetailTv;
        @BindView(R.id.searchdetailsimilaritem_descareaTv)
        TextView searchdetailsimilaritem_descareaTv;
        @BindView(R.id.searchdetailsimilaritem_priceTv)
        TextView searchdetailsimilaritem_priceTv;
        @BindView(R.id.searchdetailsimilaritem_bannerImg)
        ImageView searchdetailsimilaritem_bannerImg;
        @BindView(R.id.searchdetailsimilaritem_mainParent)
        CardView searchdetailsimilaritem_mainParent;

        public SearchViewListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
