/*
 * Shows the descriptive details of one property: free text, feature rows, area sizes, property
 * type, a price breakdown, amenities and location advantages. onCreateView binds the views, reads
 * the property from the "propertydata" argument, then fills the sections in order with manageView,
 * setPrice and setOther. Each section hides its heading or row when its data is empty or, for
 * prices, equal to "0". Separate adapters render the feature rows, the area sizes and the two
 * string arrays.
 */
package com.torrebex.propertydetail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;
import com.torrebex.searchproperty.ResponseSearchPropertyData;

public class FragmentPropertyDetailDescription extends Fragment
{
    /**
     * Shows the combined category and subcategory built in manageView.
     */
    @BindView(R.id.itemsearchdetaildes_valueTv)
    TextView itemsearchdetaildes_valueTv;
    @BindView(R.id.searchdetaildec_detailTv)
    TextView searchDetailTv;
    @BindView(R.id.searchdetaildec_areatv)
    TextView areaTv;
    @BindView(R.id.searchdetaildec_arealist)
    RecyclerView areaList;
    @BindView(R.id.searchdetaildec_recyclerView)
    RecyclerView descList;
    @BindView(R.id.searchdetaildec_amenitiesList)
    RecyclerView searchdetaildec_amenitiesList;
    @BindView(R.id.searchdetaildec_locadvList)
    RecyclerView searchdetaildec_locadvList;
    @BindView(R.id.searchdetaildec_pricedetailTv)
    TextView searchdetaildec_pricedetailTv;
    @BindView(R.id.searchdetaildec_exppriceTv)
    TextView searchdetaildec_exppriceTv;
    @BindView(R.id.searchdetaildec_exppricevalueTv)
    TextView searchdetaildec_exppricevalueTv;
    @BindView(R.id.searchdetaildec_exppricevalueParent)
    LinearLayout searchdetaildec_exppricevalueParent;
    @BindView(R.id.searchdetaildec_priceunitTv)
    TextView searchdetaildec_priceunitTv;
    @BindView(R.id.searchdetaildec_priceunitvalueTv)
    TextView searchdetaildec_priceunitvalueTv;
    @BindView(R.id.searchdetaildec_priceunitvalueParent)
    LinearLayout searchdetaildec_priceunitvalueParent;
    @BindView(R.id.searchdetaildec_priceotherTv)
    TextView searchdetaildec_priceotherTv;
    @BindView(R.id.searchdetaildec_priceotherParent)
    LinearLayout searchdetaildec_priceotherParent;
    @BindView(R.id.searchdetaildec_pricemaintainTv)
    TextView searchdetaildec_pricemaintainTv;
    @BindView(R.id.searchdetaildec_pricemaintainParent)
    LinearLayout searchdetaildec_pricemaintainParent;
    @BindView(R.id.searchdetaildec_amenitiesTv)
    TextView searchdetaildec_amenitiesTv;
    @BindView(R.id.searchdetaildec_locadvTv)
    TextView searchdetaildec_locadvTv;
    /**
     * Handed to AdapterSearchDetailDesc together with the property.
     */
    @BindView(R.id.searchdetaildec_featureTv)
    TextView searchdetaildec_featureTv;
    private Context context;
    private AdapterSearchDetailDesc adapterSearchDetailDesc;
    /**
     * Property read from the arguments; it stays null when the argument is absent.
     */
    private ResponseSearchPropertyData responseSearchPropertyData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        context = getActivity();
        View v = inflater.inflate(R.layout.fragment_propertydetaildescription, container, false);
        ButterKnife.bind(this, v);
        // getData must run first because the three fill methods below read
        // responseSearchPropertyData.
        getData();
        manageView();
        setPrice();
        setOther();
        return v;
    }

    private void getData()
    {
        try
        {
            // Any exception here is swallowed and leaves the field null.
            responseSearchPropertyData = (ResponseSearchPropertyData) getArguments().getSerializable("propertydata");
        }
        catch (Exception e)
        {

        }

    }

    private void manageView()
    {
        if (responseSearchPropertyData != null)
        {
            // Null or empty details both produce an empty string.
            searchDetailTv.setText(!TextUtils.isEmpty(responseSearchPropertyData.getDetails()) ? responseSearchPropertyData.getDetails() : "");
            descList.setLayoutManager(new LinearLayoutManager(context));
            adapterSearchDetailDesc = new AdapterSearchDetailDesc(context, responseSearchPropertyData, searchdetaildec_featureTv);
            descList.setAdapter(adapterSearchDetailDesc);
            // The area section appears only for a non-empty size list. A size unit of "sq.ft"
            // makes the heading "Property Area / Size(in sq.ft)"; an empty unit adds no suffix.
            if (responseSearchPropertyData.getArea_size() != null && responseSearchPropertyData.getArea_size().size() > 0)
            {
                areaTv.setText("Property Area / Size" + (TextUtils.isEmpty(responseSearchPropertyData.getSize_unit()) ? "" : "(in " + responseSearchPropertyData.getSize_unit() + ")"));
                areaList.setLayoutManager(new LinearLayoutManager(context));
                AdapterAreaDetailDesc adapterAreaDetailDesc = new AdapterAreaDetailDesc(context, responseSearchPropertyData.getArea_size(),areaTv);
                areaList.setAdapter(adapterAreaDetailDesc);
            }
            else
            {
                // Only the heading is hidden; the list gets no adapter and so shows no rows.
                areaTv.setVisibility(View.GONE);
            }
            String proptype = "";
            if (!TextUtils.isEmpty(responseSearchPropertyData.getCategory_name()))
            {
                proptype=proptype+responseSearchPropertyData.getCategory_name() ;
            }
            if (!TextUtils.isEmpty(responseSearchPropertyData.getSubcategory_name()))
            {
                // The separator is added only when a category came first. "Residential" and "Flat"
                // give "Residential, Flat"; only "Flat" gives "Flat"; neither gives "".
                proptype=proptype+(proptype.isEmpty() ? "" : ", ")+responseSearchPropertyData.getSubcategory_name() ;
            }

            itemsearchdetaildes_valueTv.setText(proptype);
        }
    }

    private void setPrice()
    {
        // The price section appears if at least one of expected total, price-in value, other
        // charges or maintenance is non-empty and not "0". For example, expected total "0" with
        // the others empty takes the else branch and hides everything.
        if ((!TextUtils.isEmpty(responseSearchPropertyData.getExpected_total()) && !responseSearchPropertyData.getExpected_total().equalsIgnoreCase("0")) || (!TextUtils.isEmpty(responseSearchPropertyData.getPrice_in_value()) && !responseSearchPropertyData.getPrice_in_value().equalsIgnoreCase("0")) || (!TextUtils.isEmpty(responseSearchPropertyData.getOther_charges()) && !responseSearchPropertyData.getOther_charges().equalsIgnoreCase("0")) || (!TextUtils.isEmpty(responseSearchPropertyData.getMaintenance_charge()) && !responseSearchPropertyData.getMaintenance_charge().equalsIgnoreCase("0")))
        {
            // Types other than "rent" and "pg" (ignoring case) label the total as the expected
            // price; rent and pg label it as monthly rent.
            if (!responseSearchPropertyData.getProperty_type().equalsIgnoreCase("rent") && !responseSearchPropertyData.getProperty_type().equalsIgnoreCase("pg"))
            {
                if (!TextUtils.isEmpty(responseSearchPropertyData.getExpected_total()) && !responseSearchPropertyData.getExpected_total().equalsIgnoreCase("0"))
                {
                    searchdetaildec_exppriceTv.setText("Expected Price in total : ");
                    searchdetaildec_exppricevalueTv.setText(responseSearchPropertyData.getExpected_total());
                }
                else
                {
                    // The expected-price row hides on its own, even when other price rows are
                    // shown.
                    searchdetaildec_exppricevalueParent.setVisibility(View.GONE);
                }
                searchdetaildec_pricedetailTv.setText("Price in Details");
            }
            else
            {
                searchdetaildec_pricedetailTv.setText("Price in Details");
                if (!TextUtils.isEmpty(responseSearchPropertyData.getExpected_total()) && !responseSearchPropertyData.getExpected_total().equalsIgnoreCase("0"))
                {
                    searchdetaildec_exppriceTv.setText("Rent/Month (in INR) : ");
                    searchdetaildec_exppricevalueTv.setText(responseSearchPropertyData.getExpected_total());
                }
                else
                {
                    searchdetaildec_exppricevalueParent.setVisibility(View.GONE);
                }
            }
            searchdetaildec_priceunitTv.setText("Price in " + responseSearchPropertyData.getPrice_in() + " : ");
            // Only emptiness is checked here, so a value of "0" is still shown.
            if (!TextUtils.isEmpty(responseSearchPropertyData.getPrice_in_value()))
            {
                searchdetaildec_priceunitvalueTv.setText(responseSearchPropertyData.getPrice_in_value());
            }
            else
            {
                searchdetaildec_priceunitvalueParent.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(responseSearchPropertyData.getOther_charges()) && !responseSearchPropertyData.getOther_charges().equalsIgnoreCase("0"))
            {
                searchdetaildec_priceotherTv.setText(responseSearchPropertyData.getOther_charges());
            }
            else
            {
                searchdetaildec_priceotherParent.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(responseSearchPropertyData.getMaintenance_charge()) && !responseSearchPropertyData.getMaintenance_charge().equalsIgnoreCase("0"))
            {
                // "1500" with maintenance type "month" shows "1500 per month"; an empty type shows
                // only the amount.
                searchdetaildec_pricemaintainTv.setText(responseSearchPropertyData.getMaintenance_charge() + (!TextUtils.isEmpty(responseSearchPropertyData.getMaintenance_type()) ? " per " + responseSearchPropertyData.getMaintenance_type() : ""));
            }
            else
            {
                searchdetaildec_pricemaintainParent.setVisibility(View.GONE);
            }

        }
        else
        {
            // No usable price value, so the heading and all four rows are hidden.
            searchdetaildec_exppricevalueParent.setVisibility(View.GONE);
            searchdetaildec_priceunitvalueParent.setVisibility(View.GONE);
            searchdetaildec_priceotherParent.setVisibility(View.GONE);
            searchdetaildec_pricemaintainParent.setVisibility(View.GONE);
            searchdetaildec_pricedetailTv.setVisibility(View.GONE);
        }
    }

    private void setOther()
    {
        // Amenities render through AdapterOthers; with no entries only the heading is hidden.
        if (responseSearchPropertyData.getAmenities_arr() != null && responseSearchPropertyData.getAmenities_arr().length > 0)
        {
            searchdetaildec_amenitiesList.setLayoutManager(new LinearLayoutManager(context));
            AdapterOthers adapterAmenities = new AdapterOthers(context, responseSearchPropertyData.getAmenities_arr());
            searchdetaildec_amenitiesList.setAdapter(adapterAmenities);
        }
        else
        {
            searchdetaildec_amenitiesTv.setVisibility(View.GONE);
        }
        // Location advantages follow the same rule as amenities, each with its own adapter
        // instance.
        if (responseSearchPropertyData.getLocation_advantage_arr() != null && responseSearchPropertyData.getLocation_advantage_arr().length > 0)
        {
            searchdetaildec_locadvList.setLayoutManager(new LinearLayoutManager(context));
            AdapterOthers adapterLocationAdvantages = new AdapterOthers(context, responseSearchPropertyData.getLocation_advantage_arr());
            searchdetaildec_locadvList.setAdapter(adapterLocationAdvantages);
        }
        else
        {
            searchdetaildec_locadvTv.setVisibility(View.GONE);
        }
    }


    /**
     * Only forwards to the superclass, so a change in visibility does not refill any section.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
