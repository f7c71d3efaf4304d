/*
 * Runs a property sort-and-filter screen. It loads filter options from a server, shows them as
 * radio groups, spinners, chips and grids, and collects the user's picks into a working
 * FilterData. onCreate binds the views, wires listeners in manageView and copies the last applied
 * values from the static Appconstants.mFILTER_DATA into the working copy. getFilterSetting then
 * posts a request, and on response code "200" refreshFilter builds the option views and preselects
 * stored ids through setUpPreSelection. Listeners write only into mFilterData; Apply assigns it to
 * Appconstants.mFILTER_DATA before closing, and Reset replaces both with a fresh FilterData and
 * restarts the activity.
 */
package com.torrebex.filter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.customviews.VerticalSpacingDecoration;
import com.torrebex.customviews.chipview.Chip;
import com.torrebex.customviews.chipview.ChipView;
import com.torrebex.customviews.chipview.OnChipClickListener;
import com.torrebex.customviews.rangebar.RangeSeekBar;
import com.torrebex.property.CustomSpinnerAdapter;
import com.torrebex.property.model.Category;
import com.torrebex.property.model.Filter;
import com.torrebex.property.model.FilterData;
import com.torrebex.property.model.FilterSettingResponse;
import com.torrebex.property.model.Type;
import com.torrebex.utils.Appconstants;
import com.torrebex.utils.Templates;
import com.torrebex.volley.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityFilter extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.ll_body)
    LinearLayout ll_body;
    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout rl_back_parent;
    @BindView(R.id.commontoolbar_resetTv)
    TextView rl_reset_parent;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.commontoolbar_titleTv)
    TextView header_tv_title;
    @BindView(R.id.rv_category)
    RecyclerView rv_category;
    @BindView(R.id.rg_propertytype)
    RadioGroup rg_propertytype;
    @BindView(R.id.rg_propertytype_advtype)
    RadioGroup rg_propertytype_advtype;
    @BindView(R.id.rv_sub_category)
    RecyclerView rv_sub_category;
    @BindView(R.id.ll_possession)
    LinearLayout ll_possession;
    @BindView(R.id.fl_possession_status)
    FrameLayout fl_possession_status;
    @BindView(R.id.tv_possession_status)
    TextView tv_possession_status;
    @BindView(R.id.sp_possession_status)
    Spinner sp_possession_status;
    @BindView(R.id.rg_sort_by_price)
    RadioGroup rg_sort_by_price;
    @BindView(R.id.fl_min_price)
    FrameLayout fl_min_price;
    @BindView(R.id.tv_min_price)
    TextView tv_min_price;
    @BindView(R.id.sp_min_price)
    Spinner sp_min_price;
    @BindView(R.id.fl_max_price)
    FrameLayout fl_max_price;
    @BindView(R.id.tv_max_price)
    TextView tv_max_price;
    @BindView(R.id.sp_max_price)
    Spinner sp_max_price;
    @BindView(R.id.rbtn_soldout)
    CheckBox rbtn_soldout;
    @BindView(R.id.areamin)
    EditText areamin;
    @BindView(R.id.areamax)
    EditText areamax;
    @BindView(R.id.priceSeekBar)
    RangeSeekBar priceSeekBar;
    @BindView(R.id.filter_applybtn)
    Button filter_applybtn;

    @BindView(R.id.rv_amenities)
    RecyclerView rv_amenities;
    @BindView(R.id.rv_locational_advantages)
    RecyclerView rv_locational_advantages;

    /* furnished status*/
    @BindView(R.id.ll_furnished)
    LinearLayout ll_furnished;
    @BindView(R.id.chip_layout_furnished)
    ChipView chip_layout_furnished;

    /* No of rooms*/
    @BindView(R.id.ll_rooms)
    LinearLayout ll_rooms;
    @BindView(R.id.chip_layout_rooms)
    ChipView chip_layout_rooms;

    /* No of bathrooms*/
    @BindView(R.id.ll_no_of_bathrooms)
    LinearLayout ll_no_of_bathrooms;
    @BindView(R.id.chip_layout_bathrooms)
    ChipView chip_layout_bathrooms;

    /* No of balconies*/
    @BindView(R.id.ll_no_of_balconies)
    LinearLayout ll_no_of_balconies;
    @BindView(R.id.chip_layout_no_of_balconies)
    ChipView chip_layout_no_of_balconies;

    /* facing*/
    @BindView(R.id.ll_facing)
    LinearLayout ll_facing;
    @BindView(R.id.chip_layout_facing)
    ChipView chip_layout_facing;

    /* amenities*/
    @BindView(R.id.ll_amenities)
    LinearLayout ll_amenities;
    /* locational advantages*/
    @BindView(R.id.ll_locational_advantages)
    LinearLayout ll_locational_advantages;

    /*--------error view----------*/
    @BindView(R.id.filter_noconnectionView)
    RelativeLayout noConnectionView;
    @BindView(R.id.filter_noconnectionretryTv)
    TextView noConnectionRetryTV;
    @BindView(R.id.filter_nocontentView)
    RelativeLayout noContentView;
    @BindView(R.id.filter_progressbarparent)
    RelativeLayout mainProgress;

    /**
     * Set to this activity in onCreate and passed to Templates helpers, adapters and the request
     * queue; it stays null until onCreate has run.
     */
    public Context context;
    FrameLayout fragmentContainer;
    public int currentDisplayType = 0;

    /**
     * Category grid adapter; its selection callback also refills mAdapterSubCategory, so the
     * sub-category adapter must exist before a category is tapped.
     */
    private FilterCategoryAdapter categoryAdapter;
    /**
     * Grid adapters for sub-categories, amenities and locational advantages, created in
     * refreshFilter only when the response holds the matching list.
     */
    private FilterTypeAdapter mAdapterSubCategory, mAdapterAmenities, mAdapterLocoAdvantages;
    /**
     * Chip lists mirror each ChipView's options in display order, and each click handler indexes
     * them with chip.getPosition(). The matching *SelectedList holds the chips currently picked,
     * and its ids are what get written into mFilterData. refreshFilter recreates all of these
     * lists on every call.
     */
    private List<Chip> mTagListFurnished = null;
    private List<Chip> mTagListFurnishedAll = null;
    private List<Chip> mTagFurnishedSelectedList = null;
    private List<Chip> mTagListRoom = null;
    private List<Chip> mTagRoomSelectedList = null;
    private List<Chip> mTagListBathroom = null;
    private List<Chip> mTagBathRoomSelectedList = null;
    private List<Chip> mTagListBalconies = null;
    private List<Chip> mTagBalconiesSelectedList = null;
    private List<Chip> mTagListFacing = null;
    private List<Chip> mTagFacingSelectedList = null;

    /**
     * Backing lists for the min and max price spinners. They are cleared and refilled in place by
     * getPriceRangeForRent_PG and getPriceRangeForSale, and the spinner listeners index them by
     * the selected position, so they must match what the current adapter shows.
     */
    ArrayList<Type> minPriceList = new ArrayList<>();
    ArrayList<Type> maxPriceList = new ArrayList<>();
    private VolleySingleton volleySingleton;
    /**
     * Last parsed server response; the spinner listeners ignore selections while it is null.
     */
    private FilterSettingResponse mFilterSettingResponse = null;
    /**
     * Working copy of the user's choices; replaced by a new FilterData on Reset and assigned to
     * Appconstants.mFILTER_DATA on Apply.
     */
    private FilterData mFilterData = new FilterData();
    String selectedProperty_type = "";

    private ArrayList<Integer> array_list;

    /**
     * Order matters here. The shared filter is created if missing because manageView and the later
     * preselection read its getters straight away. refreshFilter runs once with a null response so
     * the chip lists exist before any response arrives. getFilterSetting then fetches the real
     * options.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        if (Appconstants.mFILTER_DATA == null) {
            Appconstants.mFILTER_DATA = new FilterData();
        }
        context = this;
        // Only shows the offline notice; setup still continues, and getFilterSetting checks the
        // connection again and stops there when offline.
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), findViewById(R.id.commontoolbar_backparent), false, false);
            noConnectionView.setVisibility(View.VISIBLE);
        }
        volleySingleton = VolleySingleton.getInstance();
        manageView();
        // With a null response this call only creates the empty chip and selected lists, so later
        // code can use them without null checks.
        refreshFilter(mFilterSettingResponse, false);
        getFilterSetting();
    }

    /**
     * method to manage views
     */
    private void manageView() {
        rl_reset_parent.setVisibility(View.VISIBLE);
        header_tv_title.setText(getString(R.string.sort_filter));
        // Every click in onClick comes from the views registered here; any other view id falls
        // through the switch and does nothing.
        rl_back_parent.setOnClickListener(this);
        rl_reset_parent.setOnClickListener(this);
        noConnectionRetryTV.setOnClickListener(this);
        fl_possession_status.setOnClickListener(this);
        fl_min_price.setOnClickListener(this);
        fl_max_price.setOnClickListener(this);
        filter_applybtn.setOnClickListener(this);

        // Categories scroll in a single horizontal row, while sub-categories, amenities and
        // locational advantages use two-column grids. Nested scrolling is turned off on each list.
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_category.setLayoutManager(horizontalLayoutManagaer);
        rv_category.setNestedScrollingEnabled(false);
        rv_category.addItemDecoration(new VerticalSpacingDecoration(2));
        rv_sub_category.setLayoutManager(new GridLayoutManager(this, 2));
        rv_sub_category.setNestedScrollingEnabled(false);

        rv_amenities.setLayoutManager(new GridLayoutManager(this, 2));
        rv_amenities.setNestedScrollingEnabled(false);
        rv_locational_advantages.setLayoutManager(new GridLayoutManager(this, 2));
        rv_locational_advantages.setNestedScrollingEnabled(false);

        //possession status spinner select item listener
        sp_possession_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is used as an index into the same possession list that
                // refreshFilter handed to the spinner adapter, so the adapter's rows must line up
                // with that list.
                if (mFilterSettingResponse != null) {
                    Filter mFilter = mFilterSettingResponse.getFilter();
                    if (mFilter != null) {
                        if (mFilter.getPossessionStatus() != null) {
                            tv_possession_status.setText(mFilter.getPossessionStatus().get(position).getValue());
                            // An entry whose id is "0" (Any, or the hint) is stored too, so it
                            // clears a possession id chosen before.
                            mFilterData.setPossessionStatusID(mFilter.getPossessionStatus().get(position).getId());
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //min price spinner select item listener
        sp_min_price.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Accepts a minimum price only if it does not exceed the maximum already chosen in
                // mFilterData. Example: with max "50000", picking a min with id "60000" fails
                // 50000 >= 60000, so a snackbar is shown and neither the label nor mFilterData
                // changes; picking "40000" is stored.
                if (mFilterSettingResponse != null) {
                    Filter mFilter = mFilterSettingResponse.getFilter();
                    if (mFilter != null) {
                        if (minPriceList != null) {
                            // With no maximum yet, or a maximum of "0", there is nothing to
                            // compare against, so any minimum is taken as chosen.
                            if (TextUtils.isEmpty(mFilterData.getMaxPrice()) ||
                                    mFilterData.getMaxPrice().equalsIgnoreCase("0")) {
                                tv_min_price.setText(minPriceList.get(position).getValue());
                                mFilterData.setMinPrice(minPriceList.get(position).getId());
                                return;
                            }
                            // Price ids are parsed as int. The largest id in these lists,
                            // "100000000", fits inside an int.
                            try {
                                int mMaxValue = Integer.parseInt(mFilterData.getMaxPrice());
                                int mMinValue = Integer.parseInt(minPriceList.get(position).getId());
                                if (mMaxValue >= mMinValue) {
                                    tv_min_price.setText(minPriceList.get(position).getValue());
                                    mFilterData.setMinPrice(minPriceList.get(position).getId());
                                } else {
                                    Templates.showSnackBar(context, "Min price can not be greater than max price",
                                            findViewById(R.id.commontoolbar_backparent), false, true);
                                }
                            } catch (Exception e) {
                                // If either id cannot be parsed as a number, the chosen minimum is
                                // stored without the comparison.
                                tv_min_price.setText(minPriceList.get(position).getValue());
                                mFilterData.setMinPrice(minPriceList.get(position).getId());
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //max price spinner select item listener
        sp_max_price.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirror of the min listener. A maximum is kept only if it is not below the chosen
                // minimum. Example: with min "1500000", picking max "1500000" passes the <= test
                // and is stored, while a smaller maximum only shows a snackbar.
                if (mFilterSettingResponse != null) {
                    Filter mFilter = mFilterSettingResponse.getFilter();
                    if (mFilter != null) {
                        if (maxPriceList != null) {
                            if (TextUtils.isEmpty(mFilterData.getMinPrice()) ||
                                    mFilterData.getMinPrice().equalsIgnoreCase("0")) {
                                tv_max_price.setText(maxPriceList.get(position).getValue());
                                mFilterData.setMaxPrice(maxPriceList.get(position).getId());
                                return;
                            }
                            try {
                                int mMinValue = Integer.parseInt(mFilterData.getMinPrice());
                                int mMaxValue = Integer.parseInt(maxPriceList.get(position).getId());
                                if (mMinValue <= mMaxValue) {
                                    tv_max_price.setText(maxPriceList.get(position).getValue());
                                    mFilterData.setMaxPrice(maxPriceList.get(position).getId());
                                } else {
                                    Templates.showSnackBar(context, "Max price can not be less than min price",
                                            findViewById(R.id.commontoolbar_backparent), false, true);
                                }
                            } catch (Exception e) {
                                // If either id cannot be parsed as a number, the chosen maximum is
                                // stored without the comparison.
                                tv_max_price.setText(maxPriceList.get(position).getValue());
                                mFilterData.setMaxPrice(maxPriceList.get(position).getId());
                            }

                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The sort choice is copied into the working data before the radio group is checked and
        // before its listener is attached, so checking the stored button here does not run the
        // listener. The stored getSortBy value must not be null, since equalsIgnoreCase is called
        // on it.
        mFilterData.setSortBy(Appconstants.mFILTER_DATA.getSortBy());
        if (Appconstants.mFILTER_DATA.getSortBy().equalsIgnoreCase("ASC")) {
            rg_sort_by_price.check(R.id.rbtn_ASC);
        } else if (Appconstants.mFILTER_DATA.getSortBy().equalsIgnoreCase("DESC")) {
            rg_sort_by_price.check(R.id.rbtn_DESC);
        }
        // Sort values are "ASC" and "DESC"; clearCheck reports an id that matches neither, so the
        // sort is stored as "".
        rg_sort_by_price.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rbtn_ASC) {
                    mFilterData.setSortBy("ASC");
                } else if (i == R.id.rbtn_DESC) {
                    mFilterData.setSortBy("DESC");
                } else {
                    mFilterData.setSortBy("");
                }
            }
        });

        // The property type is copied into the working data first because setPriceRangeForType
        // reads it from mFilterData. The stored value must be non-null for the equalsIgnoreCase
        // checks below.
        mFilterData.setProperty_type(Appconstants.mFILTER_DATA.getProperty_type());
        if (Appconstants.mFILTER_DATA.getProperty_type().equalsIgnoreCase("Rent")) {
            rg_propertytype.check(R.id.rbtn_rent);
        } else if (Appconstants.mFILTER_DATA.getProperty_type().equalsIgnoreCase("Sale")) {
            rg_propertytype.check(R.id.rbtn_sale);
        } else if (Appconstants.mFILTER_DATA.getProperty_type().equalsIgnoreCase("PG")) {
            rg_propertytype.check(R.id.rbtn_pg);
        }

        // Advertise-by is copied before its own radio group is checked further down, so the
        // working copy holds the stored value even if no button matches it.
        mFilterData.setAdvertise_by(Appconstants.mFILTER_DATA.getAdvertise_by());
        // Besides storing "Rent", "Sale", "PG" or "", each change rebuilds both price spinners.
        // Any type other than Rent or PG, including "", gets the sale price steps.
        rg_propertytype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rbtn_rent) {
                    mFilterData.setProperty_type("Rent");
                } else if (i == R.id.rbtn_sale) {
                    mFilterData.setProperty_type("Sale");
                } else if (i == R.id.rbtn_pg) {
                    mFilterData.setProperty_type("PG");
                } else {
                    mFilterData.setProperty_type("");
                }
                // Rebuilding the spinners also resets the working min and max prices to the last
                // applied values in Appconstants.mFILTER_DATA, because getPriceRangeAdapter copies
                // them over.
                setPriceRangeForType();
            }
        });

        if (Appconstants.mFILTER_DATA.getAdvertise_by().equalsIgnoreCase("Owner")) {
            rg_propertytype_advtype.check(R.id.rbtn_owner);
        } else if (Appconstants.mFILTER_DATA.getAdvertise_by().equalsIgnoreCase("Agent")) {
            rg_propertytype_advtype.check(R.id.rbtn_agent);
        } else if (Appconstants.mFILTER_DATA.getAdvertise_by().equalsIgnoreCase("Builder")) {
            rg_propertytype_advtype.check(R.id.rbtn_builder);
        }
        // Stores "Owner", "Agent" or "Builder"; a cleared group stores "".
        rg_propertytype_advtype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rbtn_owner) {
                    mFilterData.setAdvertise_by("Owner");
                } else if (i == R.id.rbtn_agent) {
                    mFilterData.setAdvertise_by("Agent");
                } else if (i == R.id.rbtn_builder) {
                    mFilterData.setAdvertise_by("Builder");
                } else {
                    mFilterData.setAdvertise_by("");
                }
            }
        });
    }

    /**
     * Dispatches the clicks registered in manageView. The three framed price and possession fields
     * open their hidden spinners through performClick, and the chosen label is shown in the
     * matching TextView by the spinner listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commontoolbar_backparent:
                finish();
                break;
            // A new FilterData becomes both the working and the shared copy. resetView then
            // restarts the activity, so onCreate reloads every control from those fresh values.
            case R.id.commontoolbar_resetTv:
                mFilterData = new FilterData();
                Appconstants.mFILTER_DATA = mFilterData;
                resetView();
                break;
            case R.id.filter_applybtn:
                // Area limits are compared only when both fields are filled. If either is empty,
                // both texts are stored as typed (possibly empty) and the filter is applied
                // without a check.
                if (TextUtils.isEmpty(areamin.getText().toString()) || TextUtils.isEmpty(areamax.getText().toString())) {
                    Toast.makeText(context, "Changes saved successfully.", Toast.LENGTH_LONG).show();
                    mFilterData.setMinArea(areamin.getText().toString());
                    mFilterData.setMaxArea(areamax.getText().toString());
                    // The sold flag is stored as "1" when the box is ticked and "" otherwise;
                    // setUpPreSelection ticks the box again only for "1".
                    mFilterData.setSold((rbtn_soldout.isChecked()) ? "1" : "");
                    Appconstants.mFILTER_DATA = mFilterData;
                    // The new Handler is bound to the calling thread's looper, which is the main
                    // thread here, so finish runs about 200 ms later on that thread.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 200);
                    return;
                }
                // Both fields must hold text Integer.parseInt accepts when this branch runs, since
                // the parse is not wrapped in a try. Example: min 1200 and max 800 gives 1200 >
                // 800, so a snackbar is shown and nothing is saved; min 800 and max 1200 saves and
                // closes.
                int min_area = Integer.parseInt(areamin.getText().toString());
                int max_area = Integer.parseInt(areamax.getText().toString());
                if (min_area > max_area) {
                    Templates.showSnackBar(context, "Min area should not be greater than max area", findViewById(R.id.commontoolbar_backparent), false, false);
                } else {
                    Toast.makeText(context, "Changes saved successfully.", Toast.LENGTH_LONG).show();
                    mFilterData.setMinArea(areamin.getText().toString());
                    mFilterData.setMaxArea(areamax.getText().toString());
                    mFilterData.setSold((rbtn_soldout.isChecked()) ? "1" : "");
                    // Assigns the working object itself, not a copy, as the shared filter that
                    // other screens read.
                    Appconstants.mFILTER_DATA = mFilterData;
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 200);
                }
                break;
            // Retry from the no-connection view reruns the whole fetch, including hiding the body
            // and checking connectivity again.
            case R.id.filter_noconnectionretryTv:
                //retry web call
                getFilterSetting();
                break;
            case R.id.fl_possession_status:
                sp_possession_status.performClick();
                break;
            case R.id.fl_min_price:
                sp_min_price.performClick();
                break;
            case R.id.fl_max_price:
                sp_max_price.performClick();
                break;
        }
    }

    /**
     * Fills the price lists for Rent and PG. The minimum list starts at "0" and ends at "1000000"
     * with 17 steps. The maximum list has no zero, starts at "5000" and adds one higher step,
     * "5000000", also with 17 steps. Ids are whole amounts as strings and values are the labels
     * shown.
     */
    public void getPriceRangeForRent_PG() {
        // Clearing first keeps each call from appending onto an older list; the adapter is rebuilt
        // afterwards in getPriceRangeAdapter.
        minPriceList.clear();
        Type mPriceRange = new Type();
        mPriceRange.setId("0");
        mPriceRange.setValue("0");
        minPriceList.add(mPriceRange);
        Type mPriceRange1 = new Type();
        mPriceRange1.setId("5000");
        mPriceRange1.setValue("5,000");
        minPriceList.add(mPriceRange1);
        Type mPriceRange2 = new Type();
        mPriceRange2.setId("10000");
        mPriceRange2.setValue("10,000");
        minPriceList.add(mPriceRange2);
        Type mPriceRange3 = new Type();
        mPriceRange3.setId("20000");
        mPriceRange3.setValue("20,000");
        minPriceList.add(mPriceRange3);
        Type mPriceRange4 = new Type();
        mPriceRange4.setId("30000");
        mPriceRange4.setValue("30,000");
        minPriceList.add(mPriceRange4);
        Type mPriceRange5 = new Type();
        mPriceRange5.setId("40000");
        mPriceRange5.setValue("40,000");
        minPriceList.add(mPriceRange5);
        Type mPriceRange6 = new Type();
        mPriceRange6.setId("50000");
        mPriceRange6.setValue("50,000");
        minPriceList.add(mPriceRange6);
        Type mPriceRange7 = new Type();
        mPriceRange7.setId("60000");
        mPriceRange7.setValue("60,000");
        minPriceList.add(mPriceRange7);
        Type mPriceRange8 = new Type();
        mPriceRange8.setId("70000");
        mPriceRange8.setValue("70,000");
        minPriceList.add(mPriceRange8);
        Type mPriceRange9 = new Type();
        mPriceRange9.setId("80000");
        mPriceRange9.setValue("80,000");
        minPriceList.add(mPriceRange9);
        Type mPriceRange10 = new Type();
        mPriceRange10.setId("90000");
        mPriceRange10.setValue("90,000");
        minPriceList.add(mPriceRange10);
        Type mPriceRange11 = new Type();
        mPriceRange11.setId("100000");
        mPriceRange11.setValue("1 lac");
        minPriceList.add(mPriceRange11);
        Type mPriceRange12 = new Type();
        mPriceRange12.setId("150000");
        mPriceRange12.setValue("1.5 lacs");
        minPriceList.add(mPriceRange12);
        Type mPriceRange13 = new Type();
        mPriceRange13.setId("200000");
        mPriceRange13.setValue("2 lacs");
        minPriceList.add(mPriceRange13);
        Type mPriceRange14 = new Type();
        mPriceRange14.setId("500000");
        mPriceRange14.setValue("5 lacs");
        minPriceList.add(mPriceRange14);
        Type mPriceRange15 = new Type();
        mPriceRange15.setId("700000");
        mPriceRange15.setValue("7 lacs");
        minPriceList.add(mPriceRange15);
        Type mPriceRange16 = new Type();
        mPriceRange16.setId("1000000");
        mPriceRange16.setValue("10 lacs");
        minPriceList.add(mPriceRange16);

        // The max list starts at the second min step, so the smallest possible maximum, 5000, is
        // never below a chosen minimum other than the zero entry.
        maxPriceList.clear();
        Type mPriceRange17 = new Type();
        mPriceRange17.setId("5000");
        mPriceRange17.setValue("5,000");
        maxPriceList.add(mPriceRange17);
        Type mPriceRange18 = new Type();
        mPriceRange18.setId("10000");
        mPriceRange18.setValue("10,000");
        maxPriceList.add(mPriceRange18);
        Type mPriceRange19 = new Type();
        mPriceRange19.setId("20000");
        mPriceRange19.setValue("20,000");
        maxPriceList.add(mPriceRange19);
        Type mPriceRange20 = new Type();
        mPriceRange20.setId("30000");
        mPriceRange20.setValue("30,000");
        maxPriceList.add(mPriceRange20);
        Type mPriceRange21 = new Type();
        mPriceRange21.setId("40000");
        mPriceRange21.setValue("40,000");
        maxPriceList.add(mPriceRange21);
        Type mPriceRange22 = new Type();
        mPriceRange22.setId("50000");
        mPriceRange22.setValue("50,000");
        maxPriceList.add(mPriceRange22);
        Type mPriceRange23 = new Type();
        mPriceRange23.setId("60000");
        mPriceRange23.setValue("60,000");
        maxPriceList.add(mPriceRange23);
        Type mPriceRange24 = new Type();
        mPriceRange24.setId("70000");
        mPriceRange24.setValue("70,000");
        maxPriceList.add(mPriceRange24);
        Type mPriceRange25 = new Type();
        mPriceRange25.setId("80000");
        mPriceRange25.setValue("80,000");
        maxPriceList.add(mPriceRange25);
        Type mPriceRange26 = new Type();
        mPriceRange26.setId("90000");
        mPriceRange26.setValue("90,000");
        maxPriceList.add(mPriceRange26);
        Type mPriceRange27 = new Type();
        mPriceRange27.setId("100000");
        mPriceRange27.setValue("1 lac");
        maxPriceList.add(mPriceRange27);
        Type mPriceRange28 = new Type();
        mPriceRange28.setId("150000");
        mPriceRange28.setValue("1.5 lacs");
        maxPriceList.add(mPriceRange28);
        Type mPriceRange29 = new Type();
        mPriceRange29.setId("200000");
        mPriceRange29.setValue("2 lacs");
        maxPriceList.add(mPriceRange29);
        Type mPriceRange30 = new Type();
        mPriceRange30.setId("500000");
        mPriceRange30.setValue("5 lacs");
        maxPriceList.add(mPriceRange30);
        Type mPriceRange31 = new Type();
        mPriceRange31.setId("700000");
        mPriceRange31.setValue("7 lacs");
        maxPriceList.add(mPriceRange31);
        Type mPriceRange32 = new Type();
        mPriceRange32.setId("1000000");
        mPriceRange32.setValue("10 lacs");
        maxPriceList.add(mPriceRange32);
        Type mPriceRange33 = new Type();
        mPriceRange33.setId("5000000");
        mPriceRange33.setValue("50 lacs");
        maxPriceList.add(mPriceRange33);
    }

    /**
     * Fills both lists with the sale steps. Minimums run from "500000" to "50000000" and maximums
     * from "1500000" to "100000000", each with 8 entries, so the max list is shifted one step up
     * from the min list.
     */
    public void getPriceRangeForSale() {
        minPriceList.clear();
        Type mPriceRange = new Type();
        mPriceRange.setId("500000");
        mPriceRange.setValue("5 Lacs");
        minPriceList.add(mPriceRange);
        Type mPriceRange1 = new Type();
        mPriceRange1.setId("1500000");
        mPriceRange1.setValue("15 Lacs");
        minPriceList.add(mPriceRange1);
        Type mPriceRange2 = new Type();
        mPriceRange2.setId("3000000");
        mPriceRange2.setValue("30 Lacs");
        minPriceList.add(mPriceRange2);
        Type mPriceRange3 = new Type();
        mPriceRange3.setId("5000000");
        mPriceRange3.setValue("50 Lacs");
        minPriceList.add(mPriceRange3);
        Type mPriceRange4 = new Type();
        mPriceRange4.setId("7500000");
        mPriceRange4.setValue("75 Lacs");
        minPriceList.add(mPriceRange4);
        Type mPriceRange5 = new Type();
        mPriceRange5.setId("10000000");
        mPriceRange5.setValue("1 Crores");
        minPriceList.add(mPriceRange5);
        Type mPriceRange6 = new Type();
        mPriceRange6.setId("20000000");
        mPriceRange6.setValue("2 Crores");
        minPriceList.add(mPriceRange6);
        Type mPriceRange7 = new Type();
        mPriceRange7.setId("50000000");
        mPriceRange7.setValue("5 Crores");
        minPriceList.add(mPriceRange7);

        maxPriceList.clear();
        Type mPriceRange8 = new Type();
        mPriceRange8.setId("1500000");
        mPriceRange8.setValue("15 Lacs");
        maxPriceList.add(mPriceRange8);
        Type mPriceRange9 = new Type();
        mPriceRange9.setId("3000000");
        mPriceRange9.setValue("30 Lacs");
        maxPriceList.add(mPriceRange9);
        Type mPriceRange10 = new Type();
        mPriceRange10.setId("5000000");
        mPriceRange10.setValue("50 Lacs");
        maxPriceList.add(mPriceRange10);
        Type mPriceRange11 = new Type();
        mPriceRange11.setId("7500000");
        mPriceRange11.setValue("75 Lacs");
        maxPriceList.add(mPriceRange11);
        Type mPriceRange12 = new Type();
        mPriceRange12.setId("10000000");
        mPriceRange12.setValue("1 Crores");
        maxPriceList.add(mPriceRange12);
        Type mPriceRange13 = new Type();
        mPriceRange13.setId("20000000");
        mPriceRange13.setValue("2 Crores");
        maxPriceList.add(mPriceRange13);
        Type mPriceRange14 = new Type();
        mPriceRange14.setId("50000000");
        mPriceRange14.setValue("5 Crores");
        maxPriceList.add(mPriceRange14);
        Type mPriceRange15 = new Type();
        mPriceRange15.setId("100000000");
        mPriceRange15.setValue("10 Crores");
        maxPriceList.add(mPriceRange15);
    }

    /**
     * Puts fresh adapters on both price spinners and selects the positions that the adapters
     * report for the last applied min and max ids. Both the working min and max are reset to those
     * stored values first, so the spinner listeners compare against them when the selection is
     * applied.
     */
    public void getPriceRangeAdapter() {
        CustomSpinnerAdapter mAdapterMinPrice = new CustomSpinnerAdapter(ActivityFilter.this
                , R.layout.spinner_item, minPriceList, getString(R.string.min));
        sp_min_price.setAdapter(mAdapterMinPrice);
        mFilterData.setMinPrice(Appconstants.mFILTER_DATA.getMinPrice());
        // The lookup uses the shared filter's stored id; how an id missing from the current list
        // is handled is left to CustomSpinnerAdapter.getPosition.
        int spinnerPosition = mAdapterMinPrice.getPosition(Appconstants.mFILTER_DATA.getMinPrice());
        sp_min_price.setSelection(spinnerPosition);

        CustomSpinnerAdapter mAdapterMaxPrice = new CustomSpinnerAdapter(ActivityFilter.this
                , R.layout.spinner_item, maxPriceList, getString(R.string.max));
        sp_max_price.setAdapter(mAdapterMaxPrice);
        mFilterData.setMaxPrice(Appconstants.mFILTER_DATA.getMaxPrice());
        int spinner_position = mAdapterMaxPrice.getPosition(Appconstants.mFILTER_DATA.getMaxPrice());
        sp_max_price.setSelection(spinner_position);
    }

    /**
     * Puts the price steps of the chosen property type on the spinners: Rent and PG have their
     * own, every other type gets the sale steps.
     */
    private void setPriceRangeForType() {
        // Rent and PG are matched ignoring case; every other value, including "", falls through to
        // the sale steps. getProperty_type must not return null here.
        if (mFilterData.getProperty_type().equalsIgnoreCase("Rent") || mFilterData.getProperty_type().equalsIgnoreCase("PG")) {
            getPriceRangeForRent_PG();
        } else {
            getPriceRangeForSale();
        }
        getPriceRangeAdapter();
    }

    /**
     * Fetches the filter options. The body and Apply button stay hidden from the start of the call
     * until a "200" response has been applied, so an offline device, a failed request or another
     * response code leaves only the loader, the error view or a message on screen.
     */
    public void getFilterSetting() {
        hideContent();
        Templates.hideKeyBoard(context, rl_back_parent);
        noContentView.setVisibility(View.GONE);
        // When offline, the no-connection view is shown and no request is made; its retry text
        // calls this method again.
        if (!Templates.isInternetConnected(context)) {
            noConnectionView.setVisibility(View.VISIBLE);
            return;
        } else {
            noConnectionView.setVisibility(View.GONE);
            loaderVisible();
        }
        StringRequest searchRequest = new StringRequest(Request.Method.POST, "https://www.property-portal.example/api/information/filterSetting",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw response is parsed into FilterSettingResponse with the object
                        // from Appcontroller.getGsonObject(). Any exception while parsing or
                        // building the views is caught and printed, and the loader is still hidden
                        // below.
                        try {
                            mFilterSettingResponse
                                    = Appcontroller.getGsonObject().fromJson(response, FilterSettingResponse.class);
                            if (mFilterSettingResponse != null) {
                                // Only "200" rebuilds the screen. "201" shows the no-content view
                                // along with the server's status text, and any other code shows a
                                // generic message. getResponsecode must be non-null, or the
                                // exception goes to the catch below.
                                if (mFilterSettingResponse.getResponsecode().equalsIgnoreCase("200")) {
                                    refreshFilter(mFilterSettingResponse, false);
                                    showContent();
                                } else if (mFilterSettingResponse.getResponsecode().equalsIgnoreCase("201")) {
                                    noContentView.setVisibility(View.VISIBLE);
                                    Templates.showSnackBar(context, mFilterSettingResponse.getStatus(),
                                            findViewById(R.id.commontoolbar_backparent), false, false);
                                } else {
                                    Templates.showSnackBar(context, getString(R.string.somethingwrong),
                                            findViewById(R.id.commontoolbar_backparent), false, false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed after the try so that the loader is hidden for every parsed
                        // outcome, including a parse failure.
                        loaderGone();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only timeouts and lost connections raise a toast; other
                // Volley errors just hide the loader.
                loaderGone();
                try {
                    // Check if timeout error occurred
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
            }
        }) {
            // Every attempt of this request is sent with the headers from
            // VolleySingleton.setCommonHeader().
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleySingleton.setCommonHeader();
            }
        };
        // Set the retry policy, then add the string request to the queue
        searchRequest.setRetryPolicy(new DefaultRetryPolicy(6000,
                4, 1.5f));
        // With Volley's DefaultRetryPolicy of 6000 ms, 4 retries and multiplier 1.5, each retry
        // adds 1.5 times the current timeout: 6000, 15000, 37500, 93750 and 234375 ms, up to five
        // attempts in all. The request is queued under the tag "searchproperty".
        volleySingleton.getInstance().addToRequestQueue(context, searchRequest, "searchproperty");
    }

    //loader on
    private void loaderVisible() {
        // The visibility helpers swallow any exception, so calling them can never stop the
        // response handling around them.
        try {
            mainProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    //loader off
    private void loaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    //show all view
    private void showContent() {
        try {
            ll_body.setVisibility(View.VISIBLE);
            filter_applybtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    //hide all view
    private void hideContent() {
        try {
            ll_body.setVisibility(View.GONE);
            filter_applybtn.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Finishes and then restarts this activity with its own intent, with both transitions disabled
     * so that the reset looks like an in-place refresh.
     */
    private void resetView() {
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    /**
     * Rebuilds every option view from a response. With a null response or null filter only the
     * chip lists are recreated. Otherwise it preselects stored ids, sets up the possession and
     * price spinners, then builds each chip group or grid whose list is present. Chip groups whose
     * list is absent are hidden. isReset is passed on to setUpPreSelection.
     */
    private void refreshFilter(FilterSettingResponse mFilterSettingResponse, boolean isReset) {

        //chip views
        mTagListRoom = new ArrayList<>();
        mTagListFurnished = new ArrayList<>();
        mTagListFurnishedAll = new ArrayList<>();
        mTagListBathroom = new ArrayList<>();
        mTagListBalconies = new ArrayList<>();
        mTagListFacing = new ArrayList<>();

        // The selected lists start empty and are filled only by the preselection loops and by chip
        // clicks below.
        mTagRoomSelectedList = new ArrayList<>();
        mTagFurnishedSelectedList = new ArrayList<>();
        mTagBathRoomSelectedList = new ArrayList<>();
        mTagBalconiesSelectedList = new ArrayList<>();
        mTagFacingSelectedList = new ArrayList<>();

        if (mFilterSettingResponse != null) {
            Filter mFilter = mFilterSettingResponse.getFilter();
            // setUpPreSelection marks each option's status from the stored ids before the chips
            // are built from those statuses, so this order decides which chips start out selected.
            if (mFilter != null) {
                //setup preselection
                mFilter = setUpPreSelection(mFilter, isReset);

                if (mFilter.getPossessionStatus() != null) {
                    CustomSpinnerAdapter mAdapterPossession = new CustomSpinnerAdapter(ActivityFilter.this
                            , R.layout.spinner_item, mFilter.getPossessionStatus(), getString(R.string.possession_status_hint));
                    sp_possession_status.setAdapter(mAdapterPossession);
                    // The working possession id starts as the last applied one; setting the
                    // selection may then run the possession listener, which stores the id of the
                    // chosen row.
                    mFilterData.setPossessionStatusID(Appconstants.mFILTER_DATA.getPossessionStatusID());
                    int spinnerPosition = mAdapterPossession.getPosition(Appconstants.mFILTER_DATA.getPossessionStatusID());
                    sp_possession_status.setSelection(spinnerPosition);
                }

                // The sale steps are appended here without clearing either list and placed on the
                // spinners. setPriceRangeForType below clears both lists and rebuilds the adapters
                // for the current property type, so the steps the user finally sees come from that
                // call.
                Type mPriceRange = new Type();
                mPriceRange.setId("500000");
                mPriceRange.setValue("5 Lacs");
                minPriceList.add(mPriceRange);
                Type mPriceRange1 = new Type();
                mPriceRange1.setId("1500000");
                mPriceRange1.setValue("15 Lacs");
                minPriceList.add(mPriceRange1);
                Type mPriceRange2 = new Type();
                mPriceRange2.setId("3000000");
                mPriceRange2.setValue("30 Lacs");
                minPriceList.add(mPriceRange2);
                Type mPriceRange3 = new Type();
                mPriceRange3.setId("5000000");
                mPriceRange3.setValue("50 Lacs");
                minPriceList.add(mPriceRange3);
                Type mPriceRange4 = new Type();
                mPriceRange4.setId("7500000");
                mPriceRange4.setValue("75 Lacs");
                minPriceList.add(mPriceRange4);
                Type mPriceRange5 = new Type();
                mPriceRange5.setId("10000000");
                mPriceRange5.setValue("1 Crores");
                minPriceList.add(mPriceRange5);
                Type mPriceRange6 = new Type();
                mPriceRange6.setId("20000000");
                mPriceRange6.setValue("2 Crores");
                minPriceList.add(mPriceRange6);
                Type mPriceRange7 = new Type();
                mPriceRange7.setId("50000000");
                mPriceRange7.setValue("5 Crores");
                minPriceList.add(mPriceRange7);

                Type mPriceRange8 = new Type();
                mPriceRange8.setId("1500000");
                mPriceRange8.setValue("15 Lacs");
                maxPriceList.add(mPriceRange8);
                Type mPriceRange9 = new Type();
                mPriceRange9.setId("3000000");
                mPriceRange9.setValue("30 Lacs");
                maxPriceList.add(mPriceRange9);
                Type mPriceRange10 = new Type();
                mPriceRange10.setId("5000000");
                mPriceRange10.setValue("50 Lacs");
                maxPriceList.add(mPriceRange10);
                Type mPriceRange11 = new Type();
                mPriceRange11.setId("7500000");
                mPriceRange11.setValue("75 Lacs");
                maxPriceList.add(mPriceRange11);
                Type mPriceRange12 = new Type();
                mPriceRange12.setId("10000000");
                mPriceRange12.setValue("1 Crores");
                maxPriceList.add(mPriceRange12);
                Type mPriceRange13 = new Type();
                mPriceRange13.setId("20000000");
                mPriceRange13.setValue("2 Crores");
                maxPriceList.add(mPriceRange13);
                Type mPriceRange14 = new Type();
                mPriceRange14.setId("50000000");
                mPriceRange14.setValue("5 Crores");
                maxPriceList.add(mPriceRange14);
                Type mPriceRange15 = new Type();
                mPriceRange15.setId("100000000");
                mPriceRange15.setValue("10 Crores");
                maxPriceList.add(mPriceRange15);

                CustomSpinnerAdapter mAdapterMinPrice = new CustomSpinnerAdapter(ActivityFilter.this
                        , R.layout.spinner_item, minPriceList, getString(R.string.min));
                sp_min_price.setAdapter(mAdapterMinPrice);

                mFilterData.setMinPrice(Appconstants.mFILTER_DATA.getMinPrice());
                int spinnerPosition = mAdapterMinPrice.getPosition(Appconstants.mFILTER_DATA.getMinPrice());
                sp_min_price.setSelection(spinnerPosition);

                CustomSpinnerAdapter mAdapterMaxPrice = new CustomSpinnerAdapter(ActivityFilter.this
                        , R.layout.spinner_item, maxPriceList, getString(R.string.max));
                sp_max_price.setAdapter(mAdapterMaxPrice);

                mFilterData.setMaxPrice(Appconstants.mFILTER_DATA.getMaxPrice());
                int spinner_position = mAdapterMaxPrice.getPosition(Appconstants.mFILTER_DATA.getMaxPrice());
                sp_max_price.setSelection(spinner_position);
                // Uses mFilterData's property type, which manageView copied from the shared filter
                // before this method can run with a response.
                setPriceRangeForType();

                // Furnished status is single-choice. Every option is built as a chip from its
                // value, id and preselected status, and a click marks only the clicked chip, so
                // the stored furnished id is always one id.
                if (mFilter.getFurnishedStatus() != null) {
                    ll_furnished.setVisibility(View.VISIBLE);
                    for (Type mData : mFilter.getFurnishedStatus()) {
                        mTagListFurnished.add(new Tag(String.valueOf(mData.getValue()),
                                false, R.layout.chip_close, "ABC", mData.getId()
                                , "path", "category", mData.getStatus()));
                        mTagListFurnishedAll.add(new Tag(String.valueOf(mData.getValue()),
                                false, R.layout.chip_close, "ABC", mData.getId()
                                , "path", "category", false));
                    }
                    chip_layout_furnished.setChipLayoutRes(R.layout.chip_close);
                    chip_layout_furnished.setHasBackground(false);
                    chip_layout_furnished.setChipList(mTagListFurnished);
                    chip_layout_furnished.setOnChipClickListener(new OnChipClickListener() {
                        @Override
                        public void onChipClick(Chip chip) {
                            // All flags are cleared before the clicked chip is marked, so clicking
                            // the already selected chip leaves it selected rather than toggling it
                            // off.
                            for (Chip single : mTagListFurnished) {
                                single.setSelected(false);
                            }
                            mTagFurnishedSelectedList.clear();
                            chip.setColor(R.layout.chip_double_close);
                            mTagListFurnished.get(chip.getPosition()).setSelected(true);
                            mTagFurnishedSelectedList.add(chip);
                            // Ids are joined with a trailing comma, for example "4," for one chip,
                            // and passed through Templates.removeComa before being stored.
                            String id = "";
                            for (Chip tmp : mTagFurnishedSelectedList) {
                                id += ((Tag) tmp).getID() + ",";
                            }
                            mFilterData.setFurnishedID(Templates.removeComa(id));
                            for (Chip single : mTagListFurnished) {
                                if (single.isSelected()) {
                                    single.setColor(R.layout.chip_double_close);
                                } else {
                                    single.setColor(R.layout.chip_close);
                                }
                            }
                            chip_layout_furnished.refresh();
                        }
                    });
                    // Selected chips are drawn with chip_double_close and unselected ones with
                    // chip_close; the same layout ids serve as their colors throughout this
                    // method.
                    for (Chip chip : mTagListFurnished) {
                        if (chip.isSelected()) {
                            chip.setColor(R.layout.chip_double_close);
                        } else {
                            chip.setColor(R.layout.chip_close);
                        }
                    }
                    chip_layout_furnished.refresh();
                } else {
                    ll_furnished.setVisibility(View.GONE);
                }

                // Rooms are multi-choice. A click toggles the chip, adds or removes it from
                // mTagRoomSelectedList, and rewrites the room ids from the whole selected list.
                // Example: chips with ids "2" and "3" selected give "2,3," before
                // Templates.removeComa.
                if (mFilter.getRooms() != null) {
                    ll_rooms.setVisibility(View.VISIBLE);
                    for (Type mData : mFilter.getRooms()) {
                        mTagListRoom.add(new Tag(String.valueOf(mData.getValue()),
                                false, R.layout.chip_close, "ABC", mData.getId()
                                , "path", "category", mData.getStatus()));
                    }
                    chip_layout_rooms.setChipLayoutRes(R.layout.chip_close);
                    chip_layout_rooms.setHasBackground(false);
                    chip_layout_rooms.setChipList(mTagListRoom);
                    chip_layout_rooms.setOnChipClickListener(new OnChipClickListener() {
                        @Override
                        public void onChipClick(Chip chip) {
                            if (mTagListRoom.get(chip.getPosition()).isSelected()) {
                                chip.setColor(R.layout.chip_close);
                                mTagListRoom.get(chip.getPosition()).setSelected(false);
                                // The chip to drop is found by comparing display text ignoring
                                // case, not by id, so two options with the same text would both be
                                // matched.
                                if (mTagRoomSelectedList.size() > 0) {
                                    for (int i = 0; i < mTagRoomSelectedList.size(); i++) {
                                        if (mTagRoomSelectedList.get(i).getText().equalsIgnoreCase(mTagListRoom.get(chip.getPosition()).getText()))
                                            mTagRoomSelectedList.remove(i);
                                    }
                                }
                            } else {
                                chip.setColor(R.layout.chip_double_close);
                                mTagListRoom.get(chip.getPosition()).setSelected(true);
                                mTagRoomSelectedList.add(chip);
                            }
                            String id = "";
                            for (Chip tmp : mTagRoomSelectedList) {
                                id += ((Tag) tmp).getID() + ",";
                            }
                            mFilterData.setRoomIDs(Templates.removeComa(id));
                            chip_layout_rooms.refresh();
                        }
                    });
                    // Chips preselected from stored ids are added to the selected list here, so a
                    // later click on another chip still keeps them in the written ids.
                    for (Chip chip : mTagListRoom) {
                        if (chip.isSelected()) {
                            chip.setColor(R.layout.chip_double_close);
                            mTagRoomSelectedList.add(chip);
                        } else {
                            chip.setColor(R.layout.chip_close);
                        }
                    }
                    chip_layout_rooms.refresh();
                } else {
                    ll_rooms.setVisibility(View.GONE);
                }

                // Same toggle and id rebuild as the rooms group, writing the bathroom ids from
                // mTagBathRoomSelectedList.
                if (mFilter.getBathrooms() != null) {
                    ll_no_of_bathrooms.setVisibility(View.VISIBLE);
                    for (Type mData : mFilter.getBathrooms()) {
                        mTagListBathroom.add(new Tag(String.valueOf(mData.getValue()),
                                false, R.layout.chip_close, "ABC", mData.getId()
                                , "path", "category", mData.getStatus()));
                    }
                    chip_layout_bathrooms.setChipLayoutRes(R.layout.chip_close);
                    chip_layout_bathrooms.setHasBackground(false);
                    chip_layout_bathrooms.setChipList(mTagListBathroom);
                    chip_layout_bathrooms.setOnChipClickListener(new OnChipClickListener() {
                        @Override
                        public void onChipClick(Chip chip) {
                            if (mTagListBathroom.get(chip.getPosition()).isSelected()) {
                                chip.setColor(R.layout.chip_close);
                                mTagListBathroom.get(chip.getPosition()).setSelected(false);
                                if (mTagBathRoomSelectedList.size() > 0) {
                                    for (int i = 0; i < mTagBathRoomSelectedList.size(); i++) {
                                        if (mTagBathRoomSelectedList.get(i).getText().equalsIgnoreCase(mTagListBathroom.get(chip.getPosition()).getText()))
                                            mTagBathRoomSelectedList.remove(i);
                                    }
                                }
                            } else {
                                chip.setColor(R.layout.chip_double_close);
                                mTagListBathroom.get(chip.getPosition()).setSelected(true);
                                mTagBathRoomSelectedList.add(chip);
                            }
                            String id = "";
                            for (Chip tmp : mTagBathRoomSelectedList) {
                                id += ((Tag) tmp).getID() + ",";
                            }
                            mFilterData.setBathroomIds(Templates.removeComa(id));
                            chip_layout_bathrooms.refresh();
                        }
                    });
                    // Preselected bathroom chips join the selected list so that later clicks keep
                    // them in the stored ids.
                    for (Chip chip : mTagListBathroom) {
                        if (chip.isSelected()) {
                            chip.setColor(R.layout.chip_double_close);
                            mTagBathRoomSelectedList.add(chip);
                        } else {
                            chip.setColor(R.layout.chip_close);
                        }
                    }
                    chip_layout_bathrooms.refresh();
                } else {
                    ll_no_of_bathrooms.setVisibility(View.GONE);
                }

                // Same toggle and id rebuild as the rooms group, writing the balcony ids from
                // mTagBalconiesSelectedList.
                if (mFilter.getBalconies() != null) {
                    ll_no_of_balconies.setVisibility(View.VISIBLE);
                    for (Type mData : mFilter.getBalconies()) {
                        mTagListBalconies.add(new Tag(String.valueOf(mData.getValue()),
                                false, R.layout.chip_close, "ABC", mData.getId()
                                , "path", "category", mData.getStatus()));
                    }
                    chip_layout_no_of_balconies.setChipLayoutRes(R.layout.chip_close);
                    chip_layout_no_of_balconies.setHasBackground(false);
                    chip_layout_no_of_balconies.setChipList(mTagListBalconies);
                    chip_layout_no_of_balconies.setOnChipClickListener(new OnChipClickListener() {
                        @Override
                        public void onChipClick(Chip chip) {
                            if (mTagListBalconies.get(chip.getPosition()).isSelected()) {
                                chip.setColor(R.layout.chip_close);
                                mTagListBalconies.get(chip.getPosition()).setSelected(false);
                                if (mTagBalconiesSelectedList.size() > 0) {
                                    for (int i = 0; i < mTagBalconiesSelectedList.size(); i++) {
                                        if (mTagBalconiesSelectedList.get(i).getText().equalsIgnoreCase(mTagListBalconies.get(chip.getPosition()).getText()))
                                            mTagBalconiesSelectedList.remove(i);
                                    }
                                }
                            } else {
                                chip.setColor(R.layout.chip_double_close);
                                mTagListBalconies.get(chip.getPosition()).setSelected(true);
                                mTagBalconiesSelectedList.add(chip);
                            }
                            String id = "";
                            for (Chip tmp : mTagBalconiesSelectedList) {
                                id += ((Tag) tmp).getID() + ",";
                            }
                            mFilterData.setBalconiesIDs(Templates.removeComa(id));
                            chip_layout_no_of_balconies.refresh();
                        }
                    });
                    for (Chip chip : mTagListBalconies) {
                        if (chip.isSelected()) {
                            chip.setColor(R.layout.chip_double_close);
                            mTagBalconiesSelectedList.add(chip);
                        } else {
                            chip.setColor(R.layout.chip_close);
                        }
                    }
                    chip_layout_no_of_balconies.refresh();
                } else {
                    ll_no_of_balconies.setVisibility(View.GONE);
                }

                // Same toggle and id rebuild as the rooms group, writing the facing ids from
                // mTagFacingSelectedList.
                if (mFilter.getFacing() != null) {
                    ll_facing.setVisibility(View.VISIBLE);
                    for (Type mData : mFilter.getFacing()) {
                        mTagListFacing.add(new Tag(String.valueOf(mData.getValue()),
                                false, R.layout.chip_close, "ABC", mData.getId()
                                , "path", "category", mData.getStatus()));
                    }
                    chip_layout_facing.setChipLayoutRes(R.layout.chip_close);
                    chip_layout_facing.setHasBackground(false);
                    chip_layout_facing.setChipList(mTagListFacing);
                    chip_layout_facing.setOnChipClickListener(new OnChipClickListener() {
                        @Override
                        public void onChipClick(Chip chip) {
                            if (mTagListFacing.get(chip.getPosition()).isSelected()) {
                                chip.setColor(R.layout.chip_close);
                                mTagListFacing.get(chip.getPosition()).setSelected(false);
                                if (mTagFacingSelectedList.size() > 0) {
                                    for (int i = 0; i < mTagFacingSelectedList.size(); i++) {
                                        if (mTagFacingSelectedList.get(i).getText().equalsIgnoreCase(mTagListFacing.get(chip.getPosition()).getText()))
                                            mTagFacingSelectedList.remove(i);
                                    }
                                }
                            } else {
                                chip.setColor(R.layout.chip_double_close);
                                mTagListFacing.get(chip.getPosition()).setSelected(true);
                                mTagFacingSelectedList.add(chip);
                            }
                            String id = "";
                            for (Chip tmp : mTagFacingSelectedList) {
                                id += ((Tag) tmp).getID() + ",";
                            }
                            mFilterData.setFacingIDs(Templates.removeComa(id));
                            chip_layout_facing.refresh();
                        }
                    });

                    // Preselected facing chips join the selected list so that later clicks keep
                    // them in the stored ids.
                    for (Chip chip : mTagListFacing) {
                        if (chip.isSelected()) {
                            chip.setColor(R.layout.chip_double_close);
                            mTagFacingSelectedList.add(chip);
                        } else {
                            chip.setColor(R.layout.chip_close);
                        }
                    }
                    chip_layout_facing.refresh();
                } else {
                    ll_facing.setVisibility(View.GONE);
                }

                // The grid adapter reports its selection as selected_value, which is stored
                // unchanged as the locational-advantage ids. No stored ids are passed in, since
                // the second argument is "".
                if (mFilter.getLocationAdvantages() != null) {
                    mAdapterLocoAdvantages = new FilterTypeAdapter(this, "", "LocationAdvantages", new FilterTypeAdapter.InterfaceSelectedValue() {
                        @Override
                        public void onSelect(int position, String selected_value, String value) {
                            mFilterData.setLocationalAdvantagesIDs(selected_value);
                        }
                    });
                    mAdapterLocoAdvantages.setList(mFilter.getLocationAdvantages());
                    rv_locational_advantages.setAdapter(mAdapterLocoAdvantages);
                }

                // Same pattern as locational advantages: the adapter's selected_value becomes the
                // amenity ids.
                if (mFilter.getAmenities() != null) {
                    mAdapterAmenities = new FilterTypeAdapter(this, "", "amenities", new FilterTypeAdapter.InterfaceSelectedValue() {
                        @Override
                        public void onSelect(int position, String selected_value, String value) {
                            mFilterData.setAmenitiesIDs(selected_value);
                        }
                    });
                    mAdapterAmenities.setList(mFilter.getAmenities());
                    rv_amenities.setAdapter(mAdapterAmenities);
                }

                if (mFilter.getCategory() != null) {
                    // Effectively final copy so the category callback can read the category list
                    // when it runs later.
                    Filter finalMFilter = mFilter;
                    categoryAdapter = new FilterCategoryAdapter(this, "", "CategoryID", new FilterCategoryAdapter.InterfaceSelectedValue() {
                        @Override
                        public void onSelect(int position, String selected_value, String value) {
                            mFilterData.setCategoryIDs(selected_value);
                            // A category change also replaces the sub-category grid with the
                            // sub-categories of every chosen category, looked up with
                            // getSubCategoryList.
                            mAdapterSubCategory.setList(getSubCategoryList(selected_value, finalMFilter.getCategory()));
                        }
                    });
                    categoryAdapter.setList(mFilter.getCategory());
                    rv_category.setAdapter(categoryAdapter);
                    // The sub-category adapter is created after the category adapter is attached
                    // but before any user tap can occur, which the category callback relies on.
                    mAdapterSubCategory = new FilterTypeAdapter(this, "", "SubCategoryID", new FilterTypeAdapter.InterfaceSelectedValue() {
                        @Override
                        public void onSelect(int position, String selected_value, String value) {
                            mFilterData.setSubCategoryIDs(selected_value);
                        }
                    });
                    rv_sub_category.setAdapter(mAdapterSubCategory);
                    // Restores the last applied category ids and shows their sub-categories
                    // straight away. The sub-category ids themselves are only written when the
                    // user picks one.
                    mFilterData.setCategoryIDs(Appconstants.mFILTER_DATA.getCategoryIDs());
                    mAdapterSubCategory.setList(
                            getSubCategoryList(Appconstants.mFILTER_DATA.getCategoryIDs(), mFilter.getCategory())
                    );
                }
            }
        }
    }

    /**
     * Loads the last applied values from the shared filter into the area fields, the sold box and
     * the working copy, and sets each option's status from the comma-separated ids stored for
     * furnished status, rooms, bathrooms, balconies and facing. Example: stored room ids "2,4" set
     * status true on the rooms with id "2" and "4" and false on the rest. The same Filter is
     * returned with its statuses changed.
     */
    private Filter setUpPreSelection(Filter mFilter, boolean mResetData) {
        // The reset branch calls resetSelection on both category adapters, so they must already
        // exist, meaning refreshFilter has built them from an earlier response.
        if (mResetData) {
            rg_propertytype.clearCheck();
            rg_propertytype_advtype.clearCheck();
            rbtn_soldout.setChecked(false);
            rg_sort_by_price.clearCheck();
            categoryAdapter.resetSelection();
            mAdapterSubCategory.resetSelection();
        }
        // Area fields are filled only for non-empty values other than "0", so a stored zero shows
        // as an empty field.
        if (!TextUtils.isEmpty(Appconstants.mFILTER_DATA.getMinArea()) && !Appconstants.mFILTER_DATA.getMinArea().equals("0"))
            areamin.setText(Appconstants.mFILTER_DATA.getMinArea());
        if (!TextUtils.isEmpty(Appconstants.mFILTER_DATA.getMaxArea()) && !Appconstants.mFILTER_DATA.getMaxArea().equals("0"))
            areamax.setText(Appconstants.mFILTER_DATA.getMaxArea());
        if (Appconstants.mFILTER_DATA.getSold().equalsIgnoreCase("1")) {
            rbtn_soldout.setChecked(true);
        } else {
            rbtn_soldout.setChecked(false);
        }
        array_list = new ArrayList<>();
        //furnished status ids pre selected here

        ArrayList<String> array_string = new ArrayList<>();
        // The stored id string is copied into the working data even when no option matches it. It
        // must be non-null, since length() is called on it next.
        mFilterData.setFurnishedID(Appconstants.mFILTER_DATA.getFurnishedID());
        if (Appconstants.mFILTER_DATA.getFurnishedID().length() > 0) {
            String[] element_ids_string = Appconstants.mFILTER_DATA.getFurnishedID().split(",");
            for (int i = 0; i < element_ids_string.length; i++) {
                array_string.add(element_ids_string[i]);
            }
            if (array_string.size() > 0) {
                // Statuses change only when ids are stored. When the stored string is empty, each
                // option keeps the status that came from the server. A non-empty stored string
                // also requires the matching option list to be non-null, because size() is read
                // outside the try.
                for (int i = 0; i < mFilter.getFurnishedStatus().size(); i++) {
                    try {
                        boolean selected = array_string.contains(mFilter.getFurnishedStatus().get(i).getId());
                        // In reset mode every option of this list is set to false, whatever the
                        // stored ids say.
                        if (mResetData)
                            mFilter.getFurnishedStatus().get(i).setStatus(!mResetData);
                        else
                            mFilter.getFurnishedStatus().get(i).setStatus(selected);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // array_string is reused for each group, so it is cleared before the next group's ids are
        // split into it.
        array_string.clear();
        //rooms pre selected here
        mFilterData.setRoomIDs(Appconstants.mFILTER_DATA.getRoomIDs());
        // Rooms follow the same rules as furnished status, matching each option id exactly against
        // the split room ids.
        if (Appconstants.mFILTER_DATA.getRoomIDs().length() > 0) {
            String[] element_ids_string = Appconstants.mFILTER_DATA.getRoomIDs().split(",");
            for (int i = 0; i < element_ids_string.length; i++) {
                array_string.add(element_ids_string[i]);
            }
            if (array_string.size() > 0) {
                for (int i = 0; i < mFilter.getRooms().size(); i++) {
                    try {
                        boolean selected = array_string.contains(mFilter.getRooms().get(i).getId());
                        if (mResetData)
                            mFilter.getRooms().get(i).setStatus(!mResetData);
                        else
                            mFilter.getRooms().get(i).setStatus(selected);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //bathRoom pre selected here
        array_string.clear();
        // Bathrooms use the same id matching and reset rule.
        mFilterData.setBathroomIds(Appconstants.mFILTER_DATA.getBathroomIds());
        if (Appconstants.mFILTER_DATA.getBathroomIds().length() > 0) {
            String[] element_ids_string = Appconstants.mFILTER_DATA.getBathroomIds().split(",");
            for (int i = 0; i < element_ids_string.length; i++) {
                array_string.add(element_ids_string[i]);
            }
            if (array_string.size() > 0) {
                for (int i = 0; i < mFilter.getBathrooms().size(); i++) {
                    try {
                        boolean selected = array_string.contains(mFilter.getBathrooms().get(i).getId());
                        if (mResetData)
                            mFilter.getBathrooms().get(i).setStatus(!mResetData);
                        else
                            mFilter.getBathrooms().get(i).setStatus(selected);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //balcony status pre selected here
        array_string.clear();
        // Balconies use the same id matching and reset rule.
        mFilterData.setBalconiesIDs(Appconstants.mFILTER_DATA.getBalconiesIDs());
        if (Appconstants.mFILTER_DATA.getBalconiesIDs().length() > 0) {
            String[] element_ids_string = Appconstants.mFILTER_DATA.getBalconiesIDs().split(",");
            for (int i = 0; i < element_ids_string.length; i++) {
                array_string.add(element_ids_string[i]);
            }
            if (array_string.size() > 0) {
                for (int i = 0; i < mFilter.getBalconies().size(); i++) {
                    try {
                        boolean selected = array_string.contains(mFilter.getBalconies().get(i).getId());
                        if (mResetData)
                            mFilter.getBalconies().get(i).setStatus(!mResetData);
                        else
                            mFilter.getBalconies().get(i).setStatus(selected);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //facing status pre selected here
        array_string.clear();
        // Facing uses the same id matching and reset rule.
        mFilterData.setFacingIDs(Appconstants.mFILTER_DATA.getFacingIDs());
        if (Appconstants.mFILTER_DATA.getFacingIDs().length() > 0) {
            String[] element_ids_string = Appconstants.mFILTER_DATA.getFacingIDs().split(",");
            for (int i = 0; i < element_ids_string.length; i++) {
                array_string.add(element_ids_string[i]);
            }
            if (array_string.size() > 0) {
                for (int i = 0; i < mFilter.getFacing().size(); i++) {
                    try {
                        boolean selected = array_string.contains(mFilter.getFacing().get(i).getId());
                        if (mResetData)
                            mFilter.getFacing().get(i).setStatus(!mResetData);
                        else
                            mFilter.getFacing().get(i).setStatus(selected);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mFilter;
    }

    //method to return sub category list by category id
    private ArrayList<Type> getSubCategoryList(String mCategoryIds, ArrayList<Category> mCategoryList) {
        // Builds a sub-category list in the order of the given ids, adding the sub-categories of
        // every category whose id matches ignoring case. Example: ids "1,3" give category 1's
        // sub-categories followed by category 3's. A repeated id adds the same sub-categories
        // twice, and mCategoryIds must not be null.
        ArrayList<Type> mSubCategoryList = new ArrayList<>();
        String[] mCategoryIdsSpiilt = mCategoryIds.split(",");
        if (mCategoryIdsSpiilt.length > 0) {
            for (int i = 0; i < mCategoryIdsSpiilt.length; i++) {
                for (Category mTmpCategory : mCategoryList) {
                    if (mCategoryIdsSpiilt[i].equalsIgnoreCase(mTmpCategory.getId())) {
                        // Each matching category's sub-category list must be non-null, because
                        // addAll is called on it directly.
                        ArrayList<Type> mTmpSubCategoryList = mTmpCategory.getSubCategory();
                        mSubCategoryList.addAll(mTmpSubCategoryList);
                    }
                }
            }
        }
        return mSubCategoryList;
    }

}
