/*
 * Shows popular properties as cards, each with title, details and locality, category, price and a
 * banner image. All three clickable parts of a row share one listener, the adapter itself. The row
 * position is stored in each view's tag, and onClick picks the action by view id. Contact and
 * query go through helper objects created once per adapter and given the same progress view, while
 * the card opens the property detail screen.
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

public class AdapterPopular extends RecyclerView.Adapter<AdapterPopular.SearchViewListHolder> implements View.OnClickListener{

    private Context mContext;
    private ArrayList<ResponseSearchPropertyData> responseSearchPropertyData;
    private SupportViewContact supportViewContact;
    private SupportSendQuery supportSendQuery;

    public AdapterPopular(Context mContext, ArrayList<ResponseSearchPropertyData> responseSearchPropertyData, RelativeLayout progressbar) {
        this.mContext = mContext;
        this.responseSearchPropertyData = responseSearchPropertyData;
        // Both helpers are built once here and reused for every row's clicks.
        supportSendQuery = new SupportSendQuery(mContext, progressbar, null);
        supportViewContact = new SupportViewContact(mContext, progressbar);
    }

    @Override
    public SearchViewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homepopular, parent, false);
        return new SearchViewListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SearchViewListHolder holder, final int position) {
        ResponseSearchPropertyData data = responseSearchPropertyData.get(position);
        holder.popularitem_nameTv.setText( data.getTitle()!=null?data.getTitle():"");

        // The comma is always added: null details with a locality of Downtown give ", Downtown",
        // and both null give ", ".
        String descriptionDetail =(data.getDetails()!=null?data.getDetails():"") + ", " + (data.getLocality()!=null?data.getLocality():"");
        holder.popularitem_descdetailTv.setText(descriptionDetail);

        holder.popularitem_typeTv.setText(data.getCategory_name()!=null?data.getCategory_name():"");
        holder.popularitem_priceTv.setText(data.getPrice()!=null?data.getPrice():"");

        //imageloader for property image
        if (!TextUtils.isEmpty(data.getImage())){
            // Loads only when the image URL is non-empty. Otherwise the loader clears the banner,
            // so a recycled row drops the previous item's photo. The listener callbacks do nothing.
            Appcontroller.imageLoader.displayImage(data.getImage(), holder.popularitem_bannerImg, Appcontroller.options, new ImageLoadingListener() {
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
        } else {
            Appcontroller.imageLoader.displayImage(null, holder.popularitem_bannerImg, Appcontroller.options);
        }

        //implementing onclick using tag of view
        holder.popularitem_contactImg.setOnClickListener(this);
        // Tags are set on every bind, so a recycled view carries its current position, which
        // onClick reads back.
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
        // The tag is unboxed from the Integer set in onBindViewHolder; a view reaching here
        // without a tag would throw.
        int pos = (int) view.getTag();
        switch (view.getId()){
            case R.id.popularitem_contactImg:
                supportViewContact.viewContact(responseSearchPropertyData.get(pos));
                break;

            case R.id.popularitem_queryImg:
                // The query form needs only the property id, while the contact helper takes the
                // whole record.
                supportSendQuery.showQueryForm(responseSearchPropertyData.get(pos).getProperty_id());
                break;

            case R.id.popularitem_mainParent:
                Intent i = new Intent(new Intent(mContext, ActivityPropertyDetails.class));
                // The detail screen receives the property id under the extra key notpropid.
                i.putExtra("notpropid", responseSearchPropertyData.get(pos).getProperty_id());
                // mContext must be an Activity: the transition call after startActivity casts it,
                // and the slide animations replace the default one.
                mContext.startActivity(i);
                ((Activity)mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
        }
    }


    /**
     * Row holder whose annotated fields are filled by ButterKnife from the item view when the
     * holder is created.
     */
    public class SearchViewListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.popularitem_bannerImg)
        ImageView popularitem_bannerImg;

        @BindView(R.id.popularitem_nameTv)
        TextView popularitem_nameTv;

        @BindView(R.id.popularitem_descdetailTv)
        TextView popularitem_descdetailTv;

        @BindView(R.id.popularitem_contactImg)
        ImageView popularitem_contactImg;

        @BindView(R.id.popularitem_queryImg)
        ImageView popularitem_queryImg;

        @BindView(R.id.popularitem_priceTv)
        TextView popularitem_priceTv;

        @BindView(R.id.popularitem_typeTv)
        TextView popularitem_typeTv;

        @BindView(R.id.popularitem_mainParent)
        CardView popularitem_mainParent;

        //featureview tag
        @BindView(R.id.featuredview)
        RelativeLayout featuredview;

        public SearchViewListHolder(View itemView) {
            super(itemView);
            // Binding must happen in the constructor so the fields exist before the first
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
