/*
 * Shows a property's details as a fixed list of 22 label/value rows in a RecyclerView. Each row's
 * label comes from dataNames, and its value is picked from the one ResponseSearchPropertyData by
 * row position in onBindViewHolder. Some values are reworded, such as yes/no flags or the property
 * age. Rows without a usable value are collapsed to zero size. A flag shared across binds records
 * whether any row showed a value. When the last row is bound and no value has been shown, the
 * caller-supplied feature heading is hidden.
 */
package com.torrebex.propertydetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;
import com.torrebex.searchproperty.ResponseSearchPropertyData;

public class AdapterSearchDetailDesc extends RecyclerView.Adapter<AdapterSearchDetailDesc.SearchViewListHolder>  {

    /**
     * Row labels indexed by position: the switch in onBindViewHolder reads the matching field for
     * each index, and the "Property For" check matches on the text at index 13. Reordering or
     * resizing this array changes which field each label shows and the item count.
     */
    private String[] dataNames = {"No. of Bedrooms","No. of Bathrooms","No. of Kitchen","No. of Balconies","Furnished Status","Floor Number","Total Floor","Housing","Facing of Flat/Property","Flooring","Possession Status",
        "Age of Property/Construction","Ownership of the Flat / Property","Property For","Any Construction done","Boundary wall made","Corner Shop",
        "Floors allowed for constructions","Is main road facing","Numbers of open side","Pantry/Cafeteria","The width of the road facing the plot (in meters)"};
    /**
     * Set to true once any bound row shows a value and never reset afterwards. It is read only
     * when the last row is bound.
     */
    private boolean isAnyValue = false;

    private Context mContext;
    private ResponseSearchPropertyData data;
    /**
     * A heading outside this list that the adapter hides when no row has a value.
     */
    private TextView searchdetaildec_featureTv;

    public AdapterSearchDetailDesc(Context mContext, ResponseSearchPropertyData data, TextView searchdetaildec_featureTv) {
        this.mContext = mContext;
        this.data = data;
        this.searchdetaildec_featureTv=searchdetaildec_featureTv;
    }

    @Override
    public AdapterSearchDetailDesc.SearchViewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchdetaildesc, parent, false);
        AdapterSearchDetailDesc.SearchViewListHolder viewHolder = new AdapterSearchDetailDesc.SearchViewListHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type means RecyclerView only reuses a holder for the
        // same row. A holder collapsed to zero size for one row is therefore never handed to a row
        // that has a value.
        return position;
    }

    @Override
    public void onBindViewHolder(final AdapterSearchDetailDesc.SearchViewListHolder holder, final int position) {

        holder.itemsearchdetaildes_nameTv.setText(dataNames[position]);

        // An empty value is the default for a missing field, and the visibility checks below treat
        // it as "hide this row".
        String value ="";
        switch (position) {

            case 0:
                if(data.getRoom()!=null){
                    value = data.getRoom();
                }
                break;

            case 1:
                if(data.getBathroom()!=null){
                    value = data.getBathroom();
                }
                break;

            case 2:
                if(data.getKitchen()!=null){
                    value = data.getKitchen();
                }
                break;

            case 3:
                if(data.getBalcony()!=null){
                    value = data.getBalcony();
                }
                break;

            case 4:
                // Null or empty stays "", which hides the row. "yes" or "YES" gives Furnished,
                // "no" gives Unfurnished, and any other text, e.g. "semi", gives Semi Furnished.
                if(!TextUtils.isEmpty(data.getFurnished())) {

                    if(data.getFurnished().equalsIgnoreCase("yes")){
                        value = "Furnished";
                    }else if(data.getFurnished().equalsIgnoreCase("no")){
                        value = "Unfurnished";
                    }else{
                        value = "Semi Furnished";
                    }
                }
                break;

            case 5://Floor Number
                if(data.getFloor_no()!=null){
                    value = data.getFloor_no();
                }
                break;

            case 6://Total Floor
                if(data.getTotal_floor()!=null){
                    value = data.getTotal_floor();
                }
                break;

            case 7://Housing
                if(data.getHousing()!=null){
                    value = data.getHousing();
                }
                break;

            case 8:
                if(data.getFacing()!=null){
                    value = data.getFacing();
                }
                break;

            case 9:
                if(data.getFlooring()!=null) {
                    value = data.getFlooring();
                }
                break;

            case 10:
                // The isEmpty check already rejects null, so only non-empty statuses are copied.
                if(!TextUtils.isEmpty(data.getPossession_status()))
                {
                    if(data.getPossession_status() !=null)
                    {
                        value = data.getPossession_status();
                    }
                }
                break;

            case 11:
                // Starts as "Not mentioned", which hides the row unless one of the branches below
                // finds a value.
                value = "Not mentioned";
                if(!TextUtils.isEmpty(data.getPossession_status())) {
                    if (data.getPossession_status().equalsIgnoreCase("ready to move")) {
                        if (!TextUtils.isEmpty(data.getProperty_age())) {
                            value = "Not mentioned";
                            try {
                                // Age "1" gives "1 year", "0" gives "0 year" and "5" gives "5
                                // years". A non-numeric age such as "new" makes parseInt throw,
                                // and the value stays "Not mentioned".
                                if ((Integer.parseInt(data.getProperty_age()) < 2)) {
                                    value = data.getProperty_age() + " year";
                                } else {
                                    value = data.getProperty_age() + " years";
                                }
                            } catch (Exception e) {
                                // a non-numeric age stays "Not mentioned"
                            }

                        }
                    }else if (data.getPossession_status().equalsIgnoreCase("under construction")) {
                        // For properties under construction the possession date is shown as-is. An
                        // empty date or exactly "0000-00-00" leaves the row hidden.
                        if (!TextUtils.isEmpty(data.getPossession_date()) && !(data.getPossession_date().equalsIgnoreCase("0000-00-00"))) {
                            value = data.getPossession_date();
                        }
                    }
                }
                break;


            case 12:
                if(!TextUtils.isEmpty(data.getOwnership()))
                {
                    if(data.getOwnership() !=null)
                    {
                        value = data.getOwnership();
                    }
                }
                break;

            case 13:
                if(!TextUtils.isEmpty(data.getProperty_type()))
                {
                    if(data.getProperty_type() !=null)
                    {
                        value = data.getProperty_type();
                    }
                }
                break;

            case 14:
                if(!TextUtils.isEmpty(data.getAny_construction_done()))
                {
                    // Only "1" counts as Yes. Any other non-empty text, e.g. "0" or "true", shows
                    // No, and an empty field leaves the row hidden. Rows 15, 16, 18 and 20 follow
                    // the same rule.
                    if(data.getAny_construction_done().equalsIgnoreCase("1"))
                    {
                        value = "Yes";
                    }else{
                        value = "No";
                    }
                }
                break;

            case 15:
                if(!TextUtils.isEmpty(data.getBoundary_wall_made()))
                {
                    if(data.getBoundary_wall_made().equalsIgnoreCase("1"))
                    {
                        value = "Yes";
                    }else{
                        value = "No";
                    }
                }
                break;

            case 16:
                if(!TextUtils.isEmpty(data.getCorner_shop()))
                {
                    if(data.getCorner_shop().equalsIgnoreCase("1"))
                    {
                        value = "Yes";
                    }else{
                        value = "No";
                    }
                }
                break;

            case 17:
                if(!TextUtils.isEmpty(data.getFloor_allowed_for_constructions()))
                {
                    value = data.getFloor_allowed_for_constructions();
                }
                break;

            case 18:
                if(!TextUtils.isEmpty(data.getIs_main_road_facing()))
                {
                    if(data.getIs_main_road_facing().equalsIgnoreCase("1"))
                    {
                        value = "Yes";
                    }else{
                        value = "No";
                    }
                }
                break;

            case 19:
                if(!TextUtils.isEmpty(data.getNo_of_open_sides()))
                {
                    value = data.getNo_of_open_sides();
                }
                break;

            case 20:
                if(!TextUtils.isEmpty(data.getPantry()))
                {
                    if(data.getPantry().equalsIgnoreCase("1"))
                    {
                        value = "Yes";
                    }else{
                        value = "No";
                    }
                }
                break;

            case 21:
                if(!TextUtils.isEmpty(data.getWidth_of_the_road()))
                {
                    value = data.getWidth_of_the_road();
                }
                break;

        }

        // Row 13 is always collapsed by its label, whatever value it holds.
        if(dataNames[position].equalsIgnoreCase("Property For"))
        {
            holder.itemsearchdetaildes_mainView.setVisibility(View.GONE);
            holder.itemsearchdetaildes_mainView.setLayoutParams(new RecyclerView.LayoutParams(0,0));
        }
        else if(value.equalsIgnoreCase("Not mentioned"))
        {
            // Reached from row 11 when no age or date applied.
            holder.itemsearchdetaildes_mainView.setVisibility(View.GONE);
            holder.itemsearchdetaildes_mainView.setLayoutParams(new RecyclerView.LayoutParams(0,0));
        }
        else if(value.equalsIgnoreCase("") || value.equalsIgnoreCase("0"))
        {
            // Collapsing takes both GONE and zero layout params: GONE alone could still leave the
            // row's RecyclerView slot taking space.
            holder.itemsearchdetaildes_mainView.setVisibility(View.GONE);
            holder.itemsearchdetaildes_mainView.setLayoutParams(new RecyclerView.LayoutParams(0,0));
        }
        else
        {
            holder.itemsearchdetaildes_valueTv.setText(value);
            // Only rows reaching this branch count towards keeping the feature heading visible.
            isAnyValue = true;
        }

        // Checked on the last row only. The heading is hidden when no row bound so far, in this or
        // an earlier bind pass, has set isAnyValue.
        if(position == dataNames.length-1 && isAnyValue == false)
        {
            searchdetaildec_featureTv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Always 22 rows, independent of the data. Empty rows are collapsed rather than left out.
        return dataNames.length;
    }

    /**
     * Holds one row's label, value and container. ButterKnife fills the annotated fields when the
     * holder is constructed.
     */
    public class SearchViewListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemsearchdetaildes_nameTv)
        TextView itemsearchdetaildes_nameTv;
        @BindView(R.id.itemsearchdetaildes_valueTv)
        TextView itemsearchdetaildes_valueTv;
        @BindView(R.id.itemsearchdetaildes_mainView)
        RelativeLayout itemsearchdetaildes_mainView;

        public SearchViewListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
