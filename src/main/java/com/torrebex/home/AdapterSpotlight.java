/*
 * Shows spotlight property listings as cards in a RecyclerView and turns taps on a card into
 * actions. Each bind fills one card's text and banner from the ResponseSearchPropertyData at that
 * position. It also stores the position as a tag on three clickable views, which all share this
 * adapter as their click listener. onClick reads that tag back to pick the list item, then opens
 * the contact helper, opens the query form for the item's property id, or starts the property
 * detail screen. The list is kept by reference, so the caller owns it, and its size drives
 * getItemCount.
 */
package com.torrebex.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.propertydetail.ActivityPropertyDetails;
import com.torrebex.searchproperty.ResponseSearchPropertyData;
import com.torrebex.searchproperty.SupportSendQuery;
import com.torrebex.searchproperty.SupportViewContact;

import java.util.ArrayList;

public class AdapterSpotlight extends RecyclerView.Adapter<AdapterSpotlight.SearchViewListHolder>
        implements View.OnClickListener {
    private ArrayList<ResponseSearchPropertyData> responseSearchPropertyData;
    private Context mContext;
    private SupportSendQuery supportSendQuery;
    private SupportViewContact supportViewContact;

    /**
     * The context also starts activities and is cast to Activity on card taps, so it must be an
     * Activity; mainProgress is only passed on to the two helpers built here.
     */
    public AdapterSpotlight(Context context, ArrayList<ResponseSearchPropertyData> responseSearchPropertyData, RelativeLayout mainProgress) {
        mContext = context;
        this.responseSearchPropertyData = responseSearchPropertyData;
        supportSendQuery = new SupportSendQuery(mContext, mainProgress, null);
        supportViewContact = new SupportViewContact(mContext, mainProgress);
    }


    @Override
    public SearchViewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_homespotlight, parent, false);
        return new SearchViewListHolder(itemView);
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position; onCreateViewHolder ignores the type and inflates the same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(SearchViewListHolder holder, int position) {
        ResponseSearchPropertyData data = responseSearchPropertyData.get(position);

        // Null fields become empty text rather than leaving the previous text in place.
        holder.popularitem_nameTv.setText((data.getTitle() != null) ? data.getTitle() : "");
        String dataDetail = "";
        if (data.getDetails() != null) {
            dataDetail= data.getDetails();
        }
        String dataLocal = "";
        if (data.getLocality() != null) {
            dataLocal= data.getLocality();
        }
        // The comma is always added, so details "3 BHK" with a null locality shows "3 BHK, ", and
        // when both are null the text is just ", ".
        String descriptionDetail = dataDetail + ", " + dataLocal;
        holder.popularitem_descdetailTv.setText(descriptionDetail);
        holder.popularitem_typeTv.setText(data.getCategory_name() != null ? data.getCategory_name() : "");
        holder.popularitem_priceTv.setText(data.getPrice() != null ? data.getPrice() : "");

        // The banner is only requested when the image URL is neither null nor empty.
        if (!TextUtils.isEmpty(data.getImage())) {
            Appcontroller.imageLoader.displayImage(data.getImage(),
                    holder.popularitem_bannerImg, Appcontroller.options, new ImageLoadingListener() {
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

        holder.popularitem_contactImg.setOnClickListener(this);
        // The tag carries the adapter position, which onClick unboxes to find the item; it is
        // reset on every bind, so a reused view points at its current row.
        holder.popularitem_contactImg.setTag(position);

        holder.popularitem_queryImg.setOnClickListener(this);
        holder.popularitem_queryImg.setTag(position);

        holder.popularitem_mainParent.setOnClickListener(this);
        holder.popularitem_mainParent.setTag(position);
    }

    @Override
    public int getItemCount() {
        return responseSearchPropertyData.size();
    }

    @Override
    public void onClick(View view) {
        // Only views tagged in onBindViewHolder reach here, each with an Integer position, which
        // the cast unboxes.
        int pos = (int) view.getTag();
        switch (view.getId()) {

            case R.id.popularitem_contactImg: {
                supportViewContact.viewContact(responseSearchPropertyData.get(pos));
                break;
            }

            case R.id.popularitem_queryImg: {
                supportSendQuery.showQueryForm(responseSearchPropertyData.get(pos).getProperty_id());
                break;
            }

            case R.id.popularitem_mainParent: {
                // Opens the detail screen with the tapped item's property id under the notpropid
                // extra, then slides the new screen in from the right.
                Intent i = new Intent(new Intent(mContext, ActivityPropertyDetails.class));
                i.putExtra("notpropid", responseSearchPropertyData.get(pos).getProperty_id());
                mContext.startActivity(i);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            }

            default:
                break;
        }
    }


    /**
     * Holds one card's views; ButterKnife.bind fills the annotated fields through the binding
     * class for this holder.
     */
    public class SearchViewListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.popularitem_nameTv)
        TextView popularitem_nameTv;
        @BindView(R.id.popularitem_bannerImg)
        ImageView popularitem_bannerImg;
        @BindView(R.id.popularitem_contactImg)
        ImageView popularitem_contactImg;
        @BindView(R.id.popularitem_queryImg)
        ImageView popularitem_queryImg;
        @BindView(R.id.popularitem_descdetailTv)
        TextView popularitem_descdetailTv;
        @BindView(R.id.popularitem_priceTv)
        TextView popularitem_priceTv;
        @BindView(R.id.popularitem_typeTv)
        TextView popularitem_typeTv;
        @BindView(R.id.popularitem_mainParent)
        CardView popularitem_mainParent;
        @BindView(R.id.featuredview)
        RelativeLayout featuredview;


        public SearchViewListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
