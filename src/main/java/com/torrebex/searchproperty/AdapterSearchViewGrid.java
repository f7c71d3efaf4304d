/*
 * Shows search result properties as RecyclerView grid rows, filling each row from one
 * ResponseSearchPropertyData item and routing taps on it. onBindViewHolder writes the item's text,
 * the optional bed and bath groups, the banner image and the featured badge. It stores the row
 * position as the tag of three tappable views and asks the callback for more results when the last
 * row is bound. onClick reads that tag back and, by view id, opens the query form, the contact
 * view or the detail screen, using helpers built once and shared by all rows.
 */
package com.torrebex.searchproperty;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.propertydetail.ActivityPropertyDetails;

import java.util.ArrayList;

/**
 * The adapter is the click listener for every row's card, contact and query views, so one onClick
 * serves all rows and tells them apart by view id and tag.
 */
public class AdapterSearchViewGrid extends RecyclerView.Adapter<AdapterSearchViewGrid.SearchViewListHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Held by reference and not copied. getItemCount, onBindViewHolder and onClick all index into
     * this same list, so tag positions are valid only against it.
     */
    private ArrayList<ResponseSearchPropertyData> responseSearchPropertyData;
    private CallbackOnSearchAdapter callbackOnSearchAdapter;
    private SupportViewContact supportViewContact;
    private SupportSendQuery supportSendQuery;


    public AdapterSearchViewGrid(Context mContext, ArrayList<ResponseSearchPropertyData> responseSearchPropertyData, RelativeLayout mainProgress, CallbackOnSearchAdapter callbackOnSearchAdapter) {
        this.mContext = mContext;
        this.callbackOnSearchAdapter = callbackOnSearchAdapter;
        this.responseSearchPropertyData = responseSearchPropertyData;
        supportSendQuery = new SupportSendQuery(mContext, mainProgress, null);
        supportViewContact = new SupportViewContact(mContext, mainProgress);

    }


    @Override
    public SearchViewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchviewgrid, parent, false);
        SearchViewListHolder subActivityListHolder = new SearchViewListHolder(itemView);
        return subActivityListHolder;
    }

    // Each position gets its own view type, so a holder is only reused for its own position, which
    // holds another item after a refresh
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final AdapterSearchViewGrid.SearchViewListHolder holder, int position) {
        ResponseSearchPropertyData data = responseSearchPropertyData.get(position);

        holder.searchgriditem_nameTv.setText(data.getTitle() != null ? data.getTitle() : "");
        holder.searchgriditem_typeTv.setText(data.getCategory_name() != null ? data.getCategory_name() : "");

        String dataDetail = data.getDetails() != null ? data.getDetails() : "";
        String dataLocal = data.getLocality() != null ? data.getLocality() : "";
        // For details "2 BHK" and locality "Sector 5" this gives "2 BHK, Sector 5". The comma is
        // added even when either part is empty.
        String descriptionDetail = dataDetail + ", " + dataLocal;
        holder.searchgriditem_descdetailTv.setText(descriptionDetail);
        String dataVolume = data.getVolume() != null ? data.getVolume() : "";
        // Volume "1200" becomes "Area 1200sq.ft, ", and with facing "East" the area line reads
        // "Area 1200sq.ft, East". An empty volume leaves only the facing text.
        if (!TextUtils.isEmpty(dataVolume)) {
            dataVolume = "Area " + dataVolume + "sq.ft, ";
        }
        String dataFacing = data.getFacing() != null ? data.getFacing() : "";
        String descriptionArea = dataVolume + dataFacing;
        holder.searchgriditem_descareaTv.setText(descriptionArea);

        holder.searchgriditem_priceTv.setText(data.getPrice() != null ? data.getPrice() : "");

        // Both branches set visibility because a row view is rebound after a refresh and must not
        // keep a group hidden or shown from earlier data. TextUtils.isEmpty treats null and ""
        // alike.
        if (!TextUtils.isEmpty(data.getRoom())) {
            holder.searchgriditem_bedcountTv.setText(data.getRoom());
            holder.searchgriditem_bedcountParent.setVisibility(View.VISIBLE);
        } else {
            holder.searchgriditem_bedcountParent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getBathroom())) {
            holder.searchgriditem_bathcountTv.setText(data.getBathroom());
            holder.searchgriditem_bathparentTv.setVisibility(View.VISIBLE);
        } else {
            holder.searchgriditem_bathparentTv.setVisibility(View.GONE);
        }

        // The banner is loaded by the shared Appcontroller image loader with the shared display
        // options; the listener's four callbacks do nothing.
        if (!TextUtils.isEmpty(data.getImage())) {
            Appcontroller.imageLoader.displayImage(data.getImage(), holder.searchgriditem_bannerImg, Appcontroller.options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        } else {
            // Without an image URL the placeholder is set explicitly, so a rebound row does not
            // keep an earlier banner.
            holder.searchgriditem_bannerImg.setImageResource(R.drawable.ic_propertyplaceholder_list);
        }


        // The badge shows only when featured_list equals "yes" ignoring case, so "YES" counts,
        // while null or any other value hides it.
        if (!TextUtils.isEmpty(data.getFeatured_list()) && data.getFeatured_list().equalsIgnoreCase("yes")) {
            holder.featuredview.setVisibility(View.VISIBLE);

        } else {
            holder.featuredview.setVisibility(View.GONE);
        }

        //On click surrounding event
        holder.searchgriditem_contactImg.setOnClickListener(this);
        // The position is stored as a boxed Integer tag on each clickable view, and onClick casts
        // it back to find the item. Each bind must therefore refresh all three tags.
        holder.searchgriditem_contactImg.setTag(position);
        holder.searchgriditem_queryImg.setOnClickListener(this);
        // Hides the query button on listings whose user id matches the logged-in user stored under
        // "userid" in preferences. A listing without a user id is never the user's own.
        if (Appcontroller.getPref().getString("userid", "").equalsIgnoreCase(data.getUser_id())) {
            holder.searchgriditem_queryImg.setVisibility(View.GONE);
        } else {
            holder.searchgriditem_queryImg.setVisibility(View.VISIBLE);
        }
        holder.searchgriditem_queryImg.setTag(position);
        holder.searchgriditem_mainParent.setOnClickListener(this);
        holder.searchgriditem_mainParent.setTag(position);
        // Fires every time the last row is bound, not just once, so onLoadNext must cope with
        // repeated calls for the same page. With an empty list no row binds, so it is never
        // called.
        if (position == responseSearchPropertyData.size() - 1) {
            callbackOnSearchAdapter.onLoadNext();
        }

    }

    @Override
    public int getItemCount() {
        return responseSearchPropertyData.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the position that onBindViewHolder last stored as this view's tag.
        int pos = (int) v.getTag();
        switch (v.getId()) {
            case R.id.searchgriditem_queryImg:
                // The query form needs only the property id, whereas the contact helper below
                // receives the whole item.
                supportSendQuery.showQueryForm(responseSearchPropertyData.get(pos).getProperty_id());
                break;
            case R.id.searchgriditem_contactImg:
                supportViewContact.viewContact(responseSearchPropertyData.get(pos));
                break;
            case R.id.searchgriditem_mainParent:
                Intent i = new Intent(new Intent(mContext, ActivityPropertyDetails.class));
                // The detail screen receives the property id under the extra key "notpropid"; the
                // receiving side must read that same key.
                i.putExtra("notpropid", responseSearchPropertyData.get(pos).getProperty_id());
                mContext.startActivity(i);
                break;
        }

    }

    /**
     * Non-static inner class whose package-visible fields are filled by
     * AdapterSearchViewGrid$SearchViewListHolder_ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    public class SearchViewListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.searchgriditem_bannerImg)
        ImageView searchgriditem_bannerImg;
        @BindView(R.id.searchgriditem_nameTv)
        TextView searchgriditem_nameTv;
        @BindView(R.id.searchgriditem_typeTv)
        TextView searchgriditem_typeTv;
        @BindView(R.id.searchgriditem_descdetailTv)
        TextView searchgriditem_descdetailTv;
        @BindView(R.id.searchgriditem_descareaTv)
        TextView searchgriditem_descareaTv;
        @BindView(R.id.searchgriditem_contactImg)
        ImageView searchgriditem_contactImg;
        @BindView(R.id.searchgriditem_queryImg)
        ImageView searchgriditem_queryImg;
        @BindView(R.id.searchgriditem_priceTv)
        TextView searchgriditem_priceTv;
        @BindView(R.id.searchgriditem_bedcountTv)
        TextView searchgriditem_bedcountTv;
        @BindView(R.id.searchgriditem_bathcountTv)
        TextView searchgriditem_bathcountTv;
        @BindView(R.id.searchgriditem_kitchencountTv)
        TextView searchgriditem_kitchencountTv;
        @BindView(R.id.searchgriditem_mainParent)
        CardView searchgriditem_mainParent;
        @BindView(R.id.searchgriditem_bedcountParent)
        LinearLayout searchgriditem_bedcountParent;
        @BindView(R.id.searchgriditem_bathparentTv)
        LinearLayout searchgriditem_bathparentTv;
        @BindView(R.id.featuredview)
        ImageView featuredview;


        public SearchViewListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the list reference without copying and redraws every row, which resets tags and
     * visibility from the new items. A null list would make getItemCount throw.
     */
    public void refreshListNew(final ArrayList<ResponseSearchPropertyData> responseSearchPropertyData) {
        this.responseSearchPropertyData = responseSearchPropertyData;
        notifyDataSetChanged();
    }

}
