/*
 * One step of the post-property flow: a facing spinner and two grid lists, amenities and location
 * advantages, all filled from the ResponsePostPropertySet passed in the arguments under
 * "postpropertyset". onAttach takes the host activity as CallbackOnPostFragment; onCreateView then
 * binds the views and runs getData, setData and manageView in that order, since setData needs the
 * parsed set and manageView the bound views. Every show/hide choice reads the shared static
 * ActivityPostProperty.requestPostProperty, and Continue writes the selections back into that
 * object before telling the host to move on.
 */
package com.torrebex.addproperty;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;
import com.torrebex.utils.Templates;

import java.util.ArrayList;

public class FragmentPostPropertyAmenities extends Fragment implements View.OnClickListener {
    @BindView(R.id.postpropertyamenities_preBtn)
    Button preBtn;
    @BindView(R.id.postpropertyamenities_continueBtn)
    Button continueBtn;
    @BindView(R.id.postpropertyamenities_facingParent)
    RelativeLayout facingParent;
    @BindView(R.id.postpropertyamenities_facingTv)
    TextView facingTv;
    @BindView(R.id.postpropertyamenities_facingSpinner)
    Spinner facingSpinner;
    @BindView(R.id.postpropertyamenities_amenitiesList)
    RecyclerView amenitiesList;
    @BindView(R.id.postpropertyamenities_locationList)
    RecyclerView locationList;
    @BindView(R.id.postpropertyamenities_amenitiesname)
    TextView amenitiesName;
    private ResponsePostPropertySet responsePostPropertySet;
    private CallbackOnPostFragment callbackOnPostFragment;
    private Context context;

    /**
     * Stay null when their list has no entries, and for amenities also when subcategory is 12 or
     * 14; onClick checks for null before reading selections.
     */
    private AdapterAmenitiesNLocation adapterAmenities, adapterLocation;

    private String amenities = "", locadvantage = "";

    /**
     * Spinner options; the listener treats position 0 as "nothing chosen".
     */
    private ArrayList<ResponsePostPropertySetValue> responseFacing;

    /**
     * Value of the chosen facing, or empty while position 0 is selected; copied into the request
     * on Continue.
     */
    private String selectedFacing = "";

    public FragmentPostPropertyAmenities() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_postpropertyamenities, container, false);
        ButterKnife.bind(this, view);
        getData();
        setData();
        manageView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CallbackOnPostFragment, or this cast throws
        // ClassCastException on attach.
        this.callbackOnPostFragment = (CallbackOnPostFragment) context;
        this.context = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rechecks visibility each time the page becomes visible, so it follows the shared
        // request's current subcategory and property type rather than the values seen in setData.
        if (isVisibleToUser) {
            // Each step sits in its own try, so an exception in one, such as a null view or a null
            // request field, skips only that step.
            try {
                Templates.hideKeyBoard(context, continueBtn);
            } catch (Exception ex) {
            }

            try {
                // Subcategory 12 or 14 hides the amenities title and grid; any other value shows
                // them.
                if (ActivityPostProperty.requestPostProperty.getSubcategory().equalsIgnoreCase("12") || ActivityPostProperty.requestPostProperty.getSubcategory().equalsIgnoreCase("14")) {
                    amenitiesList.setVisibility(View.GONE);
                    amenitiesName.setVisibility(View.GONE);
                }else {
                    amenitiesList.setVisibility(View.VISIBLE);
                    amenitiesName.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
            }
            try {
                // The facing row is shown only for property type 6.
                if (ActivityPostProperty.requestPostProperty.getProperty_type().equalsIgnoreCase("6")) {
                    facingParent.setVisibility(View.VISIBLE);
                } else {
                    facingParent.setVisibility(View.GONE);
                }
            } catch (Exception ex) {

            }
        }
    }

    private void getData() {
        try {
            // Any failure, such as missing arguments, is swallowed and leaves the set null.
            responsePostPropertySet = (ResponsePostPropertySet) getArguments().getSerializable("postpropertyset");
        } catch (Exception ex) {
        }
    }

    private void manageView() {
        preBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
        facingParent.setOnClickListener(this);

        facingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position 0 clears the text, shows that entry's value as hint and resets
                    // selectedFacing; picking position 2 instead shows and stores
                    // responseFacing.get(2)'s value.
                    if (i != 0) {
                        facingTv.setText(responseFacing.get(i).getValue());
                        selectedFacing = responseFacing.get(i).getValue();
                    } else {
                        facingTv.setText("");
                        facingTv.setHint(responseFacing.get(i).getValue());
                        selectedFacing = "";
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setData() {
        responseFacing = responsePostPropertySet.getFacing();
        // The property-type check at the end of this method sets the row's final visibility,
        // overriding this branch.
        if (responseFacing != null && responseFacing.size() > 0) {
            AdapterSpinnerCommon adapterSpinnerType = new AdapterSpinnerCommon(context, R.layout.spinner_item, responseFacing, getString(R.string.postpropertyamenity_facinghint));
            //Setting the adapter data on the Spinner
            facingSpinner.setAdapter(adapterSpinnerType);
        } else {
            facingParent.setVisibility(View.GONE);
        }

        ArrayList<ResponsePostPropertySetValue> responseLoacation = responsePostPropertySet.getLocation_advantage();
        if (responseLoacation != null && responseLoacation.size() > 0) {
            // Two-column grid with nested scrolling turned off for the list.
            locationList.setLayoutManager(new GridLayoutManager(context, 2));
            locationList.setNestedScrollingEnabled(false);
            adapterLocation = new AdapterAmenitiesNLocation(context, responseLoacation);
            locationList.setAdapter(adapterLocation);
        } else {
            locationList.setVisibility(View.GONE);
        }

        // For subcategories 12 and 14 the amenities adapter is never created, so Continue saves
        // amenities as an empty string.
        if (ActivityPostProperty.requestPostProperty.getSubcategory().equalsIgnoreCase("12") || ActivityPostProperty.requestPostProperty.getSubcategory().equalsIgnoreCase("14")) {
            amenitiesList.setVisibility(View.GONE);
            amenitiesName.setVisibility(View.GONE);
        } else {
            ArrayList<ResponsePostPropertySetValue> responseAmenities = responsePostPropertySet.getAmenities();
            if (responseAmenities != null && responseAmenities.size() > 0) {
                amenitiesList.setLayoutManager(new GridLayoutManager(context, 2));
                amenitiesList.setNestedScrollingEnabled(false);
                adapterAmenities = new AdapterAmenitiesNLocation(context, responseAmenities);
                amenitiesList.setAdapter(adapterAmenities);
                amenitiesList.setVisibility(View.VISIBLE);
                amenitiesName.setVisibility(View.VISIBLE);
            } else {
                amenitiesList.setVisibility(View.GONE);
                amenitiesName.setVisibility(View.GONE);
            }
        }

        try {
            if (ActivityPostProperty.requestPostProperty.getProperty_type().equalsIgnoreCase("6")) {
                facingParent.setVisibility(View.VISIBLE);
            } else {
                facingParent.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.postpropertyamenities_preBtn:
                // The tag "postamenities" identifies this step to the host.
                callbackOnPostFragment.onPrevious("postamenities");
                break;
            case R.id.postpropertyamenities_facingParent:
                // Tapping anywhere on the row opens the spinner's dropdown.
                facingSpinner.performClick();
                break;
            // Amenities are saved only if their adapter exists and property type is not 18,
            // otherwise as an empty string; location advantages follow the same null rule, then
            // facing is copied and the host is told to advance.
            case R.id.postpropertyamenities_continueBtn:
                // The adapters stay null when their lists were not shown
                if(adapterAmenities != null && !ActivityPostProperty.requestPostProperty.getProperty_type().equalsIgnoreCase("18")) {
                    ActivityPostProperty.requestPostProperty.setAmenities(adapterAmenities.getSelectedIds());
                }else{
                    ActivityPostProperty.requestPostProperty.setAmenities("");
                }
                ActivityPostProperty.requestPostProperty.setLocation_advantage(adapterLocation != null ? adapterLocation.getSelectedIds() : "");
                // Empty string while the spinner is on position 0.
                ActivityPostProperty.requestPostProperty.setFacing(selectedFacing);
                callbackOnPostFragment.onContinue("postamenities");
                break;
        }
    }


}
