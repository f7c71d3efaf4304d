/*
 * Shows search-result properties as cards in a RecyclerView and handles taps inside them.
 * onBindViewHolder fills each row from one ResponseSearchPropertyData, stores the row position as
 * the tag of its clickable views, and the shared onClick reads that tag back to find the item.
 * Binding the last position asks the owner through onLoadNext for more results, which arrive
 * through refreshListNew or refreshListAdd. The adapter keeps the list object it is handed rather
 * than a copy, so it shares that list with its owner.
 */
package com.torrebex.searchproperty;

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

public class AdapterSearchViewList extends RecyclerView.Adapter<AdapterSearchViewList.SearchViewListHolder> implements View.OnClickListener {
    /**
     * Used for starting activities and is cast to Activity when a card is tapped, so it must be an
     * Activity for card taps to work.
     */
    private Context mContext;
    /**
     * Same list object the caller passed in or last gave to refreshListNew; refreshListAdd appends
     * to it in place.
     */
    private ArrayList<ResponseSearchPropertyData> responseSearchPropertyData;
    private SupportSendQuery supportSendQuery;
    private SupportViewContact supportViewContact;
    private CallbackOnSearchAdapter callbackOnSearchAdapter;

    /**
     * mainProgress is handed to both helpers, which use it while a contact lookup or query is in
     * progress.
     */
    public AdapterSearchViewList(Context context, ArrayList<ResponseSearchPropertyData> responseSearchPropertyData, RelativeLayout mainProgress, CallbackOnSearchAdapter callbackOnSearchAdapter) {
        mContext = context;
        this.callbackOnSearchAdapter = callbackOnSearchAdapter;
        this.responseSearchPropertyData = responseSearchPropertyData;
        supportSendQuery = new SupportSendQuery(mContext, mainProgress, null);
        supportViewContact=new SupportViewContact(mContext,mainProgress);
    }

    @Override
    public SearchViewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_searchviewlist, parent, false);

        return new SearchViewListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SearchViewListHolder holder, int position) {


        ResponseSearchPropertyData data = responseSearchPropertyData.get(position);

        // Rows are recycled, so every branch sets visibility explicitly; the sold badge appears
        // only for the value "1" in any case, and empty, null or any other value hides it.
        if (!TextUtils.isEmpty(data.getSold_out())) {
            if (data.getSold_out().equalsIgnoreCase("1")) {
                holder.searchsold.setVisibility(View.VISIBLE);
            } else {
                holder.searchsold.setVisibility(View.GONE);
            }
        } else {
            holder.searchsold.setVisibility(View.GONE);
        }

        // Same rule as the sold badge: the verified badge shows only for "1".
        if (!TextUtils.isEmpty(data.getVeryfied())) {
            if (data.getVeryfied().equalsIgnoreCase("1")) {
                holder.searchverify.setVisibility(View.VISIBLE);
            } else {
                holder.searchverify.setVisibility(View.GONE);
            }
        } else {
            holder.searchverify.setVisibility(View.GONE);
        }

        // Null becomes an empty string so a recycled row does not keep the previous item's text.
        holder.searchlistitem_nameTv.setText(data.getTitle() != null ? data.getTitle() : "");
        holder.searchlistitem_typeTv.setText(data.getCategory_name() != null ? data.getCategory_name() : "");


        String dataDetail = data.getDetails() != null ? data.getDetails() : "";
        String dataLocal = data.getLocality() != null ? data.getLocality() : "";
        String detailLocality = dataDetail + ", " + dataLocal;

        // TextUtils.isEmpty treats null and "" alike, so either hides the details line.
        if (!TextUtils.isEmpty(data.getDetails())) {
            holder.searchlistitem_descdetailTv.setText(data.getDetails());
            holder.searchlistitem_descdetailTv.setVisibility(View.VISIBLE);
        } else {
            holder.searchlistitem_descdetailTv.setVisibility(View.GONE);
        }

        // For volume "1200" with unit "sqft" this yields "Area 1200 sqft "; a volume of "0" or an
        // empty one gives "".
        String dataVolume = data.getVolume() != null ? data.getVolume() : "";

        if (!TextUtils.isEmpty(dataVolume) && !dataVolume.equalsIgnoreCase("0")) {
            dataVolume = "Area " + dataVolume + " " + data.getSize_unit() + " ";
        } else {
            dataVolume = "";
        }

        String dataFacing = data.getFacing() != null ? data.getFacing() : "";

        // A facing of "0" is treated as no facing.
        if (dataFacing.equalsIgnoreCase("0")) {
            dataFacing = "";

        }
        String volumeFacing = dataVolume + dataFacing;

        // The area line shows the locality, or nothing when it is null or empty.
        holder.searchlistitem_descareaTv.setText(!TextUtils.isEmpty(data.getLocality()) ? data.getLocality() : "");

        holder.searchlistitem_priceTv.setText(data.getPrice() != null ? data.getPrice() : "");


        // INVISIBLE rather than GONE keeps the space of the missing bed count, so the other stats
        // stay in place.
        if (!TextUtils.isEmpty(data.getRoom())) {
            holder.searchlistitem_bedcountTv.setText(data.getRoom());
            holder.searchlistitem_bedcountParent.setVisibility(View.VISIBLE);
        } else {
            holder.searchlistitem_bedcountParent.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(data.getBathroom())) {
            holder.searchlistitem_bathcountTv.setText(data.getBathroom());
            holder.searchlistitem_bathcountParent.setVisibility(View.VISIBLE);
        } else {
            holder.searchlistitem_bathcountParent.setVisibility(View.INVISIBLE);
        }


        // The image loads asynchronously through the shared loader and options from Appcontroller;
        // the listener's four callbacks do nothing.
        if (!TextUtils.isEmpty(data.getImage())) {
            Appcontroller.imageLoader.displayImage(data.getImage(), holder.searchlistitem_bannerImg, Appcontroller.options, new ImageLoadingListener() {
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
            // Without an image URL the placeholder is set, which also replaces any image left in a
            // recycled row.
            holder.searchlistitem_bannerImg.setImageResource(R.drawable.ic_propertyplaceholder_list);
        }


        // Featured only when the value is "yes" in any case.
        if(!TextUtils.isEmpty(data.getFeatured_list()) && data.getFeatured_list().equalsIgnoreCase("yes")){
            holder.featuredview.setVisibility(View.VISIBLE);
        }
        else {
            holder.featuredview.setVisibility(View.GONE);
        }

        // The position tag is what onClick uses to look up the tapped item.
        holder.searchlistitem_contactTv.setOnClickListener(this);
        holder.searchlistitem_contactTv.setTag(position);
        // A null user id never matches. The stored id defaults to "" when none is saved, so only
        // rows with an empty user id then hide the query button.
        holder.searchlistitem_queryTv.setOnClickListener(this);
        // no query button on the user's own listings
        if(Appcontroller.getPref().getString("userid","").equalsIgnoreCase(data.getUser_id())){
            holder.searchlistitem_queryTv.setVisibility(View.GONE);
        }else {
            holder.searchlistitem_queryTv.setVisibility(View.VISIBLE);
        }
        // The query view is tagged even when hidden, so its tag matches the current position if it
        // is shown on a later bind.
        holder.searchlistitem_queryTv.setTag(position);
        // Tapping anywhere on the card opens the details screen for this row.
        holder.searchlistitem_mainParent.setOnClickListener(this);
        holder.searchlistitem_mainParent.setTag(position);


        // last item reached: ask for the next page
        if (position == responseSearchPropertyData.size() - 1) {
            // Runs on every bind of the last row, including re-binds while scrolling, so the owner
            // may be asked more than once for the same page.
            callbackOnSearchAdapter.onLoadNext();
        }

    }

    @Override
    public int getItemCount() {
        // The count follows whatever list is currently held, including items appended by
        // refreshListAdd.
        return responseSearchPropertyData.size();
    }

    /**
     * Each position becomes its own view type, so a holder is only reused for the same position;
     * onCreateViewHolder ignores the type and inflates the same layout every time.
     */
    @Override
    public int getItemViewType(int position) {

        return position;

    }


    /**
     * Inner class, so each holder carries a reference to its adapter; ButterKnife fills the
     * annotated fields when the holder is built.
     */
    public class SearchViewListHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.searchlistitem_nameTv)
        TextView searchlistitem_nameTv;
        @BindView(R.id.searchlistitem_typeTv)
        TextView searchlistitem_typeTv;
        @BindView(R.id.searchlistitem_descdetailTv)
        TextView searchlistitem_descdetailTv;
        @BindView(R.id.searchlistitem_descareaTv)
        TextView searchlistitem_descareaTv;
        @BindView(R.id.searchlistitem_contactTv)
        TextView searchlistitem_contactTv;
        @BindView(R.id.searchlistitem_queryTv)
        TextView searchlistitem_queryTv;
        @BindView(R.id.searchlistitem_priceTv)
        TextView searchlistitem_priceTv;
        @BindView(R.id.searchlistitem_bedcountTv)
        TextView searchlistitem_bedcountTv;
        @BindView(R.id.searchlistitem_bathcountTv)
        TextView searchlistitem_bathcountTv;
        @BindView(R.id.searchlistitem_kitchencountTv)
        TextView searchlistitem_kitchencountTv;
        @BindView(R.id.searchlistitem_mainParent)
        CardView searchlistitem_mainParent;
        @BindView(R.id.searchlistitem_bedcountParent)
        LinearLayout searchlistitem_bedcountParent;
        @BindView(R.id.searchlistitem_bathcountParent)
        LinearLayout searchlistitem_bathcountParent;
        /**
         * Has no BindView annotation; the constructor sets it directly with findViewById.
         */
        ImageView searchlistitem_bannerImg;


        @BindView(R.id.featuredview)
        ImageView featuredview;


        @BindView(R.id.searchsold)
        ImageView searchsold;

        @BindView(R.id.searchverify)
        ImageView searchverify;


        /**
         * bind needs itemView, so it runs after super stores it.
         */
        public SearchViewListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            searchlistitem_bannerImg = (ImageView) itemView.findViewById(R.id.searchlistitem_bannerImg);

        }
    }

    /**
     * Swaps in the given list object and redraws every row; later appends then go into this new
     * list.
     */
    public void refreshListNew(ArrayList<ResponseSearchPropertyData> responseSearchPropertyData) {

        this.responseSearchPropertyData = responseSearchPropertyData;
        notifyDataSetChanged();

    }

    /**
     * Appends in place to the held list, which can be the same object the owning fragment keeps,
     * so the fragment sees the new items too.
     */
    public void refreshListAdd(ArrayList<ResponseSearchPropertyData> responseSearchPropertyData) {

        this.responseSearchPropertyData.addAll(responseSearchPropertyData);
        notifyDataSetChanged();

    }

    /**
     * Only views given an Integer position tag in onBindViewHolder get this listener, so the
     * unboxing cast holds for them.
     */
    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        switch (v.getId()) {

            case R.id.searchlistitem_contactTv:
                supportViewContact.viewContact(responseSearchPropertyData.get(pos));
                break;
            case R.id.searchlistitem_mainParent:
                // The extra "notpropid" carries the property id that the details screen receives.
                Intent i=new Intent(new Intent(mContext, ActivityPropertyDetails.class));
                i.putExtra("notpropid",responseSearchPropertyData.get(pos).getProperty_id());
                mContext.startActivity(i);
                ((Activity)mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.searchlistitem_queryTv:
                // Opens the query form for the tapped property's id.
                supportSendQuery.showQueryForm(responseSearchPropertyData.get(pos).getProperty_id());
                break;

        }
    }
}
