/*
 * Runs the property-details step of a multi-step posting form. It reads a ResponsePostPropertySet
 * from the fragment arguments and fills the spinners, radio groups and measurement list from it.
 * Picking a property type or subcategory shows or hides rows and rebuilds the measurement adapter;
 * picking a type also fetches its subcategories over Volley. Each spinner listener keeps the
 * chosen id in a selected* field, and generated radio buttons get ids equal to their list index,
 * so a checked id maps straight back to its entry. On Continue, validUserInput checks the required
 * fields, writes them into the static ActivityPostProperty.requestPostProperty (type rules first,
 * then subcategory rules over them), checks the area sizes and reports to the host through
 * CallbackOnPostFragment.
 */
package com.torrebex.addproperty;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * The fragment is its own click listener for every row parent, both buttons and the date text
 * wired in manageView. It is also the date picker's listener, so the possession date the user
 * picks arrives in onDateSet.
 */
public class FragmentPostPropertyDetails extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Host context saved in onAttach. It is used for the adapters, generated radio buttons,
     * toasts, snackbars and keyboard hiding, so every one of those calls needs the fragment to be
     * attached.
     */
    private Context context;
    /**
     * Host cast in onAttach. Continue reports "postdetail" or "postamenities" to it and Previous
     * reports "postdetail", so the host chooses the next step from these strings.
     */
    private CallbackOnPostFragment callbackOnPostFragment;

    /**
     * Overlay that loaderVisible shows while the subcategory request is running. loaderGone hides
     * it again from both the success and the error listener.
     */
    @BindView(R.id.postpropertydetail_progressbarparent)
    RelativeLayout mainProgress;

    // initialize property for variable
    @BindView(R.id.postpropertydetail_propertyforParent)
    LinearLayout propertyforParent;

    /**
     * Filled by addRadioButtons with one button per property_for entry, with ids 0..n-1, and the
     * first one checked. Its checked id drives setPropertyTypeList through the listener and gives
     * the property-for value in validUserInput.
     */
    @BindView(R.id.postpropertydetail_propertyforGroup)
    RadioGroup propertyforGroup;

    /**
     * Required field: validUserInput rejects a title that is empty after trimming, and writes the
     * trimmed text as property_title.
     */
    @BindView(R.id.postpropertydetail_titleField)
    EditText titleField;

    // initialize property type
    @BindView(R.id.postpropertydetail_typeParent)
    RelativeLayout typeParent;

    /**
     * Opened through typeParent. Its list is rebuilt by setPropertyTypeList whenever the
     * property-for choice changes, and picking an entry other than the hint starts the subcategory
     * fetch.
     */
    @BindView(R.id.postpropertydetail_typeSpinner)
    Spinner typeSpinner;

    /**
     * Shows the chosen type's getName text. At the hint position it is emptied and shows entry 0's
     * getValue text as its hint instead.
     */
    @BindView(R.id.postpropertydetail_typeTv)
    TextView typeTv;

    // initialize sub category
    @BindView(R.id.postpropertydetail_subcatParent)
    RelativeLayout subcatParent;

    /**
     * Gets its adapter only when getSubCategory receives code "200" with a non-empty list. onClick
     * opens it only after a property type has been chosen.
     */
    @BindView(R.id.postpropertydetail_subcatSpinner)
    Spinner subcatSpinner;

    /**
     * Shows the chosen subcategory's value. At the hint position it is emptied and shows
     * subcategory entry 0's value as its hint.
     */
    @BindView(R.id.postpropertydetail_subcatTv)
    TextView subcatTv;

    // initialize feature category
    @BindView(R.id.postpropertydetail_featureParent)
    RelativeLayout featurecatParent;

    @BindView(R.id.postpropertydetail_featureSpinner)
    Spinner featurecatSpinner;

    @BindView(R.id.postpropertydetail_featureTv)
    TextView featurecatTv;

    // initialize measurement view
    @BindView(R.id.postpropertydetail_measurmentList)
    RecyclerView measurementList;

    // initialize unit parent
    @BindView(R.id.postpropertyprice_unitParent)
    RelativeLayout unitParent;

    /**
     * Picking a unit stores its id in selectedUnit, shows its label and passes a position-based
     * value to the measurement adapter. validUserInput refuses to continue while selectedUnit is
     * empty.
     */
    @BindView(R.id.postpropertyprice_unitSpinner)
    Spinner unitSpinner;

    /**
     * Its text is also written to the request as area_unit_name, next to the unit id, so it has to
     * hold the label of the selected unit.
     */
    @BindView(R.id.postpropertyprice_unitTv)
    TextView unitTv;

    // initialize possesion status group
    @BindView(R.id.postpropertydetail_possesionParent)
    LinearLayout possessionParent;

    /**
     * Buttons are generated with ids equal to their index in possession_status. The listener shows
     * the age spinner for id 0 and the date field for id 1, and setPossesionStatus uses the same
     * two indices when it writes the request.
     */
    @BindView(R.id.postpropertydetail_possesionGroup)
    RadioGroup possessionGroup;

    @BindView(R.id.postpropertydetail_possdetailField)
    EditText possessiondetailField;

    // initialize bedroom parent
    @BindView(R.id.postpropertydetail_bedroomParent)
    RelativeLayout bedroomParent;

    @BindView(R.id.postpropertydetail_bedroomSpinner)
    Spinner bedroomSpinner;

    @BindView(R.id.postpropertydetail_bedroomTv)
    TextView bedroomTv;

    // initialize bathroom parent
    @BindView(R.id.postpropertydetail_bathroomParent)
    RelativeLayout bathroomParent;

    @BindView(R.id.postpropertydetail_bathroomSpinner)
    Spinner bathroomSpinner;

    @BindView(R.id.postpropertydetail_bathroomTv)
    TextView bathroomTv;

    // initialize balcony parent
    @BindView(R.id.postpropertydetail_balconyParent)
    RelativeLayout balconyParent;

    @BindView(R.id.postpropertydetail_balconySpinner)
    Spinner balconySpinner;

    @BindView(R.id.postpropertydetail_balconyTv)
    TextView balconyTv;

    // initialize floor
    @BindView(R.id.postpropertydetail_floorParent)
    RelativeLayout floorParent;

    /**
     * Changing the total floor clears any floor number already chosen. onClick rebuilds the
     * floor-number list from the total floor id, so an earlier floor number may no longer be in
     * the new list.
     */
    @BindView(R.id.postpropertydetail_floorSpinner)
    Spinner floorSpinner;

    @BindView(R.id.postpropertydetail_floorTv)
    TextView floorTv;

    // initialize floor number
    @BindView(R.id.postpropertydetail_foornumberParent)
    RelativeLayout floornumberParent;

    /**
     * Its adapter is replaced on every click of floornumberParent with a prefix of floor_no whose
     * length is worked out from the selected total floor.
     */
    @BindView(R.id.postpropertydetail_foornumberSpinner)
    Spinner floornumberSpinner;

    @BindView(R.id.postpropertydetail_foornumberTv)
    TextView floornumberTv;

    // initialize flooring
    @BindView(R.id.postpropertydetail_fooringParent)
    RelativeLayout flooringParent;

    @BindView(R.id.postpropertydetail_fooringSpinner)
    Spinner flooringSpinner;

    @BindView(R.id.postpropertydetail_fooringTv)
    TextView flooringTv;

    // initilize housing
    @BindView(R.id.postpropertydetail_housingParent)
    LinearLayout housingParent;

    /**
     * Generated buttons with index ids and nothing pre-checked. setResidentailRequest writes the
     * checked entry's display value as housing, and writes nothing when no button is checked.
     */
    @BindView(R.id.postpropertydetail_housingGroup)
    RadioGroup housingGroup;

    // initialize continue button
    @BindView(R.id.postpropertydetail_continueBtn)
    Button continueBtn;

    @BindView(R.id.postpropertydetail_preBtn)
    Button preBtn;

    @BindView(R.id.postpropertydetail_pantryParent)
    LinearLayout postpropertydetail_pantryParent;

    /**
     * Unlike the generated groups, the pantry, corner shop, road-face, construction and
     * boundary-wall groups are compared against fixed layout radio ids. The yes button maps to
     * "yes", the no button to "no", and no choice maps to "".
     */
    @BindView(R.id.postpropertydetail_pantryGroup)
    RadioGroup postpropertydetail_pantryGroup;

    /**
     * Shown by the residential and commercial layouts, and hidden by the land layout and by
     * subcategories 12 and 14. validUserInput requires a furnish choice only while both this row
     * and furnishedGroup are visible.
     */
    @BindView(R.id.postpropertydetail_furnishedParent)
    LinearLayout furnishedParent;

    @BindView(R.id.postpropertydetail_furnishedGroup)
    RadioGroup furnishedGroup;

    @BindView(R.id.postpropertydetail_cornershopParent)
    LinearLayout postpropertydetail_cornershopParent;

    @BindView(R.id.postpropertydetail_cornershopGroup)
    RadioGroup postpropertydetail_cornershopGroup;

    @BindView(R.id.postpropertydetail_roadfaceParent)
    LinearLayout postpropertydetail_roadfaceParent;

    @BindView(R.id.postpropertydetail_roadfaceGroup)
    RadioGroup postpropertydetail_roadfaceGroup;

    /**
     * Read trimmed as width_of_the_road for types "3" and "6" and for subcategories 12, 13, 14 and
     * 16. Types and subcategories that call commonSubCatRequest or the "4" branch send it empty.
     */
    @BindView(R.id.postpropertydetail_roadfacewidthField)
    EditText postpropertydetail_roadfacewidthField;

    @BindView(R.id.postpropertydetail_floorallowParent)
    RelativeLayout postpropertydetail_floorallowParent;

    @BindView(R.id.postpropertydetail_floorallowTv)
    TextView postpropertydetail_floorallowTv;

    @BindView(R.id.postpropertydetail_floorallowSpinner)
    Spinner postpropertydetail_floorallowSpinner;

    @BindView(R.id.postpropertydetail_opensideParent)
    RelativeLayout postpropertydetail_opensideParent;

    @BindView(R.id.postpropertydetail_opensideTv)
    TextView postpropertydetail_opensideTv;

    @BindView(R.id.postpropertydetail_opensideSpinner)
    Spinner postpropertydetail_opensideSpinner;

    @BindView(R.id.postpropertydetail_anyconstructionParent)
    LinearLayout postpropertydetail_anyconstructionParent;

    @BindView(R.id.postpropertydetail_anyconstructionGroup)
    RadioGroup postpropertydetail_anyconstructionGroup;

    @BindView(R.id.postpropertydetail_boundarywallParent)
    LinearLayout postpropertydetail_boundarywallParent;

    @BindView(R.id.postpropertydetail_boundarywallGroup)
    RadioGroup postpropertydetail_boundarywallGroup;

    /**
     * Outer container for the possession rows. validUserInput checks possession only while both
     * this container and possessionParent are visible, so hiding it (type "4", subcategories 12
     * and 14) skips that check.
     */
    @BindView(R.id.postpropertydetail_possesionMainParent)
    LinearLayout postpropertydetail_possesionMainParent;

    /**
     * Every layout method shows this row again, even after setData hid it for an empty ownership
     * list, and every request writer sends selectedOwnerShip as ownership.
     */
    @BindView(R.id.postpropertydetail_ownershipParent)
    RelativeLayout postpropertydetail_ownershipParent;

    @BindView(R.id.postpropertydetail_ownershipTv)
    TextView postpropertydetail_ownershipTv;

    @BindView(R.id.postpropertydetail_ownershipSpinner)
    Spinner postpropertydetail_ownershipSpinner;

    @BindView(R.id.postpropertydetail_ageParent)
    RelativeLayout postpropertydetail_ageParent;

    @BindView(R.id.postpropertydetail_ageTv)
    TextView postpropertydetail_ageTv;

    @BindView(R.id.postpropertydetail_ageSpinner)
    Spinner postpropertydetail_ageSpinner;

    /**
     * Clicking it opens showCalendar, and it shows the date picked there. The possession listener
     * shows it for index 1 and hides it for index 0.
     */
    @BindView(R.id.postpropertydetail_agedateTv)
    TextView postpropertydetail_agedateTv;

    @BindView(R.id.postpropertydetail_brokerGroup)
    RadioGroup postpropertydetail_brokerGroup;

    /**
     * Separator views paired with their rows. The layout methods show and hide each separator
     * together with its row, so a new row needs its separator handled in the same places.
     */
    @BindView(R.id.postpropertydetail_bedroomView)
    View postpropertydetail_bedroomView;

    @BindView(R.id.postpropertydetail_bathroomView)
    View postpropertydetail_bathroomView;

    @BindView(R.id.postpropertydetail_balconyView)
    View postpropertydetail_balconyView;

    @BindView(R.id.postpropertydetail_floorView)
    View postpropertydetail_floorView;

    @BindView(R.id.postpropertydetail_foornumberView)
    View postpropertydetail_foornumberView;

    @BindView(R.id.postpropertydetail_flooringView)
    View postpropertydetail_flooringView;

    @BindView(R.id.postpropertydetail_floorallowView)
    View postpropertydetail_floorallowView;

    @BindView(R.id.postpropertydetail_opensideView)
    View postpropertydetail_opensideView;

    @BindView(R.id.postpropertydetail_agedateView)
    View postpropertydetail_agedateView;

    @BindView(R.id.postpropertydetail_ageview)
    View postpropertydetail_ageview;

    @BindView(R.id.postpropertydetail_roadfacewidthView)
    View postpropertydetail_roadfacewidthView;

    @BindView(R.id.postpropertydetail_ownershipView)
    View postpropertydetail_ownershipView;

    /**
     * Current selections, where "" means nothing is chosen. Spinner-backed fields hold the item
     * id. selectedPropertyFor, selectedPossesionStatus and selectedFurnishStatus hold the display
     * value of the checked radio button, and selectedAgeData holds the year-month-day string built
     * in onDateSet.
     */
    private String selectedPropertyFor = "", selectedPropertyType = "", selectedsubcategory = "", selectedfeaturecategory = "", selectedPossesionStatus = "",
            selectedFurnishStatus = "", selectedBedroom = "", selectedBathroom = "", selectedBalcony = "", selectedTotalFloor = "", selectedFloorNumber = "",
            selectedFlooring = "", selectedOwnerShip = "", selectedOpenSide = "", selectedFloorAllow = "", selectedAge = "", selectedAgeData = "", selectedUnit = "";

    /**
     * Last parsed subcategory response. It stays null until the first response arrives, and the
     * subcategory listener indexes its list by spinner position, so its list must match the
     * adapter getSubCategory sets.
     */
    private ResponseSubCategory responseSubCategory;
    private ResponseFeatureCategory responseFeatureCategory;
    /**
     * Option lists read from the fragment arguments in getData. setData and nearly every layout
     * and request method dereference it, so it has to be non-null by the time onCreateView reaches
     * setData.
     */
    private ResponsePostPropertySet responsePostPropertySet;
    /**
     * Replaced with a new adapter over a filtered area list by setData and by each layout method
     * (setLandAndPlots, setResidentail, setCommercial, setCommercialLand). The request writers
     * read getInput from whichever instance is current, so the measurements sent follow the layout
     * shown last.
     */
    AdapterPostDetailMeasurement adapterPostDetailMeasurement;
    /**
     * Property type entries currently in typeSpinner, rebuilt by setPropertyTypeList. The type
     * listener indexes it with the spinner position, so it must stay the same list the adapter was
     * built from.
     */
    private ArrayList<ResponsePostPropertySetValue> responseType;

    private VolleySingleton volleySingleton;

    /**
     * Inflates and binds the layout, then calls getData, setData and manageView in that order.
     * setData reads the object getData loads, and manageView attaches listeners to views that
     * setData has already filled.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_postpropertydetails, container, false);
        ButterKnife.bind(this, view);
        volleySingleton = VolleySingleton.getInstance();

        getData();
        setData();
        manageView();
        return view;
    }

    /**
     * Casts the host to CallbackOnPostFragment, so a host that does not implement it throws
     * ClassCastException here. It also keeps the context that the rest of the fragment uses.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbackOnPostFragment = (CallbackOnPostFragment) context;
        this.context = context;
    }

    /**
     * Hides the keyboard when the page becomes visible. The call is guarded because this hint can
     * arrive before onAttach or view binding, when context or continueBtn is still null, and any
     * exception is dropped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            try {
                Templates.hideKeyBoard(context, continueBtn);
            }catch (Exception e){}
        }
    }

    /**
     * Opens a date picker preset to today, with today as the minimum, so a past possession date
     * cannot be picked. This fragment is the listener, so the choice lands in onDateSet; the
     * dialog is shown on the activity's framework FragmentManager, not the support one.
     */
    private void showCalendar(){
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(FragmentPostPropertyDetails.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        dpd.setMinDate(now);
        dpd.show(getActivity().getFragmentManager(), "Possession Date");
    }

    /**
     * Builds the possession date as year-month-day with a 1-based month, stores it in
     * selectedAgeData and shows it in the date field. setPossesionStatus later sends it as
     * possession_date when possession index 1 is checked.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String monthYear = "";
        // monthOfYear is 0-based, so it is padded to two digits only below 9. For example, 2
        // becomes "03" through this branch, while 10 skips it and becomes "11".
        if(monthOfYear < 9){
            monthYear = "0"+(monthOfYear+1);
        }else {
            monthYear = ""+(monthOfYear+1);
        }
        selectedAgeData = year+"-"+monthYear+"-"+dayOfMonth;
        postpropertydetail_agedateTv.setText(selectedAgeData);
    }

    /**
     * Wires each clickable row parent, the two buttons and the date text to onClick. It then
     * attaches the spinner and radio listeners that keep the selected* fields and the row
     * visibility in step with the user's choices.
     */
    private void manageView(){
        unitParent.setOnClickListener(this);
        preBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
        typeParent.setOnClickListener(this);
        bedroomParent.setOnClickListener(this);
        bathroomParent.setOnClickListener(this);
        balconyParent.setOnClickListener(this);
        floorParent.setOnClickListener(this);
        floornumberParent.setOnClickListener(this);
        flooringParent.setOnClickListener(this);

        postpropertydetail_agedateTv.setOnClickListener(this);
        postpropertydetail_ownershipParent.setOnClickListener(this);
        postpropertydetail_floorallowParent.setOnClickListener(this);
        postpropertydetail_opensideParent.setOnClickListener(this);
        postpropertydetail_ageParent.setOnClickListener(this);
        subcatParent.setOnClickListener(this);
        featurecatParent.setOnClickListener(this);
        // set work on unit selection
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // Position 0 is the hint entry. Its value becomes the hint text and
                    // selectedUnit is cleared, so validUserInput will ask for a unit again.
                    if (position != 0) {
                        selectedUnit = responsePostPropertySet.getArea_unit().get(position).getId();
                        unitTv.setText(responsePostPropertySet.getArea_unit().get(position).getValue());
                        // The measurement adapter is told position+1; for example, the third entry
                        // (position 2) sends 3. The surrounding try drops any error, including the
                        // case where no measurement adapter exists because no area list was
                        // loaded.
                        adapterPostDetailMeasurement.setAreaType(position+1);
                    } else {
                        selectedUnit = "";
                        unitTv.setText("");
                        unitTv.setHint(responsePostPropertySet.getArea_unit().get(position).getValue());
                    }
                }catch (Exception e){}
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // set work on possession selection
        possessionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Checked ids are list indices from addRadioButtons. Index 0 shows the age spinner
                // and hides the date row, index 1 does the reverse, and any other index or -1
                // leaves both as they are.
                if (checkedId == 0) {
                    postpropertydetail_ageParent.setVisibility(View.VISIBLE);
                    postpropertydetail_ageview.setVisibility(View.VISIBLE);
                    postpropertydetail_agedateTv.setVisibility(View.GONE);
                    postpropertydetail_agedateView.setVisibility(View.GONE);
                } else if(checkedId == 1) {
                    postpropertydetail_ageParent.setVisibility(View.GONE);
                    postpropertydetail_ageview.setVisibility(View.GONE);
                    postpropertydetail_agedateTv.setVisibility(View.VISIBLE);
                    postpropertydetail_agedateView.setVisibility(View.VISIBLE);
                }
            }
        });

        // set type spinner
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // For a real type, shows its name, stores its id, applies setTypeVisibility
                    // for the type-level rows and hides the keyboard, then requests that type's
                    // subcategories over the network.
                    if (position != 0) {
                        typeTv.setText(responseType.get(position).getName());
                        selectedPropertyType = responseType.get(position).getId();
                        // set visibility
                        setTypeVisibility(selectedPropertyType);
                        Templates.hideKeyBoard(context, continueBtn);
                        // load the subcategories of the selected type
                        getSubCategory(selectedPropertyType);


                    } else {
                        // Back at the hint, clears the type and then the subcategory. The
                        // subcategory hint is read from responseSubCategory at index 0, which
                        // exists only after a subcategory response; the try block catches the case
                        // where it does not.
                        typeTv.setText("");
                        typeTv.setHint(responseType.get(position).getValue());
                        selectedPropertyType = "";

                        subcatTv.setText("");
                        subcatTv.setHint(responseSubCategory.getSubcategory().get(position).getValue());
                        selectedsubcategory = "";
                    }
                }catch (Exception e){}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // set work on subcat selection
        subcatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // A chosen subcategory stores its id and lets setSubCatVisibility narrow the
                    // rows. Going back to the hint clears it and restores the layout of the
                    // selected type through setTypeVisibility.
                    if (position != 0) {
                        subcatTv.setText(responseSubCategory.getSubcategory().get(position).getValue());
                        selectedsubcategory = responseSubCategory.getSubcategory().get(position).getId();
                        setSubCatVisibility(responseSubCategory.getSubcategory().get(position).getId());
                    } else {
                        subcatTv.setText("");
                        subcatTv.setHint(responseSubCategory.getSubcategory().get(position).getValue());
                        selectedsubcategory = "";
                        // Reapplying the type layout rebuilds the measurement adapter too, so area
                        // rows removed by the subcategory layout come back.
                        setTypeVisibility(selectedPropertyType);
                    }
                }catch (Exception e){}
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // set work on bedroom selection
        bedroomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Same pattern as every option spinner below: a non-zero position stores the entry
                // id and shows its value, while position 0 shows entry 0's value as the hint and
                // clears the selection. Unlike the unit, type and subcategory listeners, these
                // have no try block.
                if (position != 0) {
                    selectedBedroom = responsePostPropertySet.getNo_of_bedroom().get(position).getId();
                    bedroomTv.setText(responsePostPropertySet.getNo_of_bedroom().get(position).getValue());
                } else {
                    bedroomTv.setText("");
                    bedroomTv.setHint(responsePostPropertySet.getNo_of_bedroom().get(position).getValue());
                    selectedBedroom = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // set work on bathroom selection
        bathroomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position != 0) {
                    selectedBathroom = responsePostPropertySet.getNo_of_bathroom().get(position).getId();
                    bathroomTv.setText(responsePostPropertySet.getNo_of_bathroom().get(position).getValue());
                } else {
                    bathroomTv.setText("");
                    bathroomTv.setHint(responsePostPropertySet.getNo_of_bathroom().get(position).getValue());
                    selectedBathroom = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // set work on balcony selection
        balconySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position != 0) {
                    selectedBalcony = responsePostPropertySet.getNo_of_balcony().get(position).getId();
                    balconyTv.setText(responsePostPropertySet.getNo_of_balcony().get(position).getValue());
                } else {
                    balconyTv.setText("");
                    balconyTv.setHint(responsePostPropertySet.getNo_of_balcony().get(position).getValue());
                    selectedBalcony = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // set work on total floor selection
        floorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The floor-number choice is reset first, with floor_no entry 0 as the hint,
                // because onClick rebuilds the floor-number list from the new total floor id.
                floornumberTv.setText("");
                floornumberTv.setHint(responsePostPropertySet.getFloor_no().get(0).getValue());
                selectedFloorNumber = "";
                if (position != 0) {
                    selectedTotalFloor = responsePostPropertySet.getTotal_floor().get(position).getId();
                    floorTv.setText(responsePostPropertySet.getTotal_floor().get(position).getValue());
                } else {
                    floorTv.setText("");
                    floorTv.setHint(responsePostPropertySet.getTotal_floor().get(position).getValue());
                    selectedTotalFloor = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // set work on floor number selection
        floornumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions index the full floor_no list. This still matches the rebuilt adapter,
                // because onClick keeps a prefix of that list starting at index 0, so position n
                // is floor_no entry n in both.
                if (position != 0) {
                    selectedFloorNumber = responsePostPropertySet.getFloor_no().get(position).getId();
                    floornumberTv.setText(responsePostPropertySet.getFloor_no().get(position).getValue());
                } else {
                    floornumberTv.setText("");
                    floornumberTv.setHint(responsePostPropertySet.getFloor_no().get(position).getValue());
                    selectedFloorNumber = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // set work on flooring selection
        flooringSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position != 0) {
                    selectedFlooring = responsePostPropertySet.getFlooring().get(position).getId();
                    flooringTv.setText(responsePostPropertySet.getFlooring().get(position).getValue());
                } else {
                    flooringTv.setText("");
                    flooringTv.setHint(responsePostPropertySet.getFlooring().get(position).getValue());
                    selectedFlooring = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // set work on ownership selection

        postpropertydetail_ownershipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position != 0) {
                    selectedOwnerShip = responsePostPropertySet.getOwnership().get(position).getId();
                    postpropertydetail_ownershipTv.setText(responsePostPropertySet.getOwnership().get(position).getValue());
                } else {
                    postpropertydetail_ownershipTv.setText("");
                    postpropertydetail_ownershipTv.setHint(responsePostPropertySet.getOwnership().get(position).getValue());
                    selectedOwnerShip = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // set work on open side selection
        postpropertydetail_opensideSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // selectedOpenSide is sent for types "3" and "6", for subcategory 13 and through
                // setCommercialLandRequest. Other paths leave it as commonSubCatRequest or the
                // type "4" branch cleared it.
                if (position != 0) {
                    selectedOpenSide = responsePostPropertySet.getNo_of_open_sides().get(position).getId();
                    postpropertydetail_opensideTv.setText(responsePostPropertySet.getNo_of_open_sides().get(position).getValue());
                } else {
                    postpropertydetail_opensideTv.setText("");
                    postpropertydetail_opensideTv.setHint(responsePostPropertySet.getNo_of_open_sides().get(position).getValue());
                    selectedOpenSide = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // set work on floor allowed selection
        postpropertydetail_floorallowSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Sent as floor_allowed_for_constructions for types "3" and "6" and through
                // setCommercialLandRequest. Type "4" and the subcategory paths that end in
                // setCommercialRequest send it empty.
                if (position != 0) {
                    selectedFloorAllow = responsePostPropertySet.getFloor_allowed_for_constructions().get(position).getId();
                    postpropertydetail_floorallowTv.setText(responsePostPropertySet.getFloor_allowed_for_constructions().get(position).getValue());
                } else {
                    postpropertydetail_floorallowTv.setText("");
                    postpropertydetail_floorallowTv.setHint(responsePostPropertySet.getFloor_allowed_for_constructions().get(position).getValue());
                    selectedFloorAllow = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // set work on age of property
        postpropertydetail_ageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // selectedAge reaches the request as property_age only when possession index 0 is
                // checked; see setPossesionStatus.
                if (position != 0) {
                    selectedAge = responsePostPropertySet.getAge_of_property().get(position).getId();
                    postpropertydetail_ageTv.setText(responsePostPropertySet.getAge_of_property().get(position).getValue());
                } else {
                    postpropertydetail_ageTv.setText("");
                    postpropertydetail_ageTv.setHint(responsePostPropertySet.getAge_of_property().get(position).getValue());
                    selectedAge = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // set work on property for selection
        propertyforGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Checked id 0 passes "sale", id 1 passes "rent", and any other id, including -1
                // when the check is cleared, passes "pg". setPropertyTypeList then rebuilds the
                // type spinner for that choice.
                if (checkedId == 0) {
                    setPropertyTypeList("sale");
                } else if(checkedId == 1){
                    setPropertyTypeList("rent");
                }else {
                    setPropertyTypeList("pg");
                }
            }
        });

    }

    // get data from fragment arguments
    private void getData() {
        // Reads the option set stored under "postpropertyset". Any exception, such as missing
        // arguments, is swallowed and leaves responsePostPropertySet unset.
        try {
            responsePostPropertySet = (ResponsePostPropertySet) getArguments().getSerializable("postpropertyset");
        } catch (Exception e) {
        }

    }

    // display data to user
    private void setData() {
        // set area unit
        ArrayList<ResponsePostPropertySetValue> responseAreaUnit = responsePostPropertySet.getArea_unit();
        // Each block below follows one rule: a non-null, non-empty list gets an
        // AdapterSpinnerCommon with its hint string, and a null or empty list hides the row. The
        // type spinner starts with the "sale" list, which matches the property-for button
        // pre-checked further down.
        if (responseAreaUnit != null && responseAreaUnit.size() > 0) {
            AdapterSpinnerCommon adapterSpinnerType = new AdapterSpinnerCommon(context, R.layout.spinner_item,
                    responseAreaUnit, getString(R.string.postpropertyprice_unit));
            unitSpinner.setAdapter(adapterSpinnerType);
        } else {
            unitParent.setVisibility(View.GONE);
        }

        // set property type list for sale
        setPropertyTypeList("sale");
        // set bedroom from getter
        ArrayList<ResponsePostPropertySetValue> responseBedroom = responsePostPropertySet.getNo_of_bedroom();
        if (responseBedroom != null && responseBedroom.size() > 0) {
            AdapterSpinnerCommon adapterSpinnerBedroom = new AdapterSpinnerCommon(context, R.layout.spinner_item,
                    responseBedroom, getString(R.string.postpropertydetail_bedroom));
            bedroomSpinner.setAdapter(adapterSpinnerBedroom);
        } else {
            bedroomParent.setVisibility(View.GONE);
        }

        // set bathroom from getter
        ArrayList<ResponsePostPropertySetValue> responseBathroom = responsePostPropertySet.getNo_of_bathroom();
        if (responseBathroom != null && responseBathroom.size() > 0) {
            AdapterSpinnerCommon adapterSpinnerBathroom = new AdapterSpinnerCommon(context, R.layout.spinner_item,
                    responseBathroom, getString(R.string.postpropertydetail_bathroom));
            bathroomSpinner.setAdapter(adapterSpinnerBathroom);
        } else {
            bathroomParent.setVisibility(View.GONE);
        }

        // set balcony from getter
        ArrayList<ResponsePostPropertySetValue> responseBalcony = responsePostPropertySet.getNo_of_balcony();
        if (responseBalcony != null && responseBalcony.size() > 0) {
            AdapterSpinnerCommon adapterSpinnerBalcony = new AdapterSpinnerCommon(context, R.layout.spinner_item,
                    responseBalcony, getString(R.string.postpropertydetail_balcony));
            balconySpinner.setAdapter(adapterSpinnerBalcony);
        } else {
            balconyParent.setVisibility(View.GONE);
        }

        // set total floor from getter
        ArrayList<ResponsePostPropertySetValue> responseFloor = responsePostPropertySet.getTotal_floor();
        if (responseFloor != null && responseFloor.size() > 0) {
            AdapterSpinnerCommon adapterSpinnerFloor = new AdapterSpinnerCommon(context, R.layout.spinner_item,
                    responseFloor, getString(R.string.postpropertydetail_floor));
            floorSpinner.setAdapter(adapterSpinnerFloor);
        } else {
            floorParent.setVisibility(View.GONE);
        }

        // set flooring number from getter
        ArrayList<ResponsePostPropertySetValue> responseFloorNumber = responsePostPropertySet.getFloor_no();
        if (responseFloorNumber != null && responseFloorNumber.size() > 0) {
            AdapterSpinnerCommon adapterSpinnerFloorNumber = new AdapterSpinnerCommon(context, R.layout.spinner_item,
                    responseFloorNumber, getString(R.string.postpropertydetail_floornumber));
            floornumberSpinner.setAdapter(adapterSpinnerFloorNumber);
        } else {
            floornumberParent.setVisibility(View.GONE);
        }

        // set flooring from getter
        ArrayList<ResponsePostPropertySetValue> responseFlooring = responsePostPropertySet.getFlooring();
        if (responseFlooring != null && responseFlooring.size() > 0) {
            AdapterSpinnerCommon adapterSpinnerFlooring = new AdapterSpinnerCommon(context, R.layout.spinner_item, responseFlooring, getString(R.string.postpropertydetail_flooringhint));
            flooringSpinner.setAdapter(adapterSpinnerFlooring);
        } else {
            flooringParent.setVisibility(View.GONE);
        }

        // set ownership from getter
        ArrayList<ResponsePostPropertySetValue> responseOwnership = responsePostPropertySet.getOwnership();
        if (responseOwnership != null && responseOwnership.size() > 0) {
            AdapterSpinnerCommon adapterSpinnerOwnership = new AdapterSpinnerCommon(context, R.layout.spinner_item, responseOwnership, getString(R.string.postpropertydetail_ownership));
            postpropertydetail_ownershipSpinner.setAdapter(adapterSpinnerOwnership);
        } else {
            // The ownership, floor-allowed and open-side rows also hide their separator views when
            // their list is empty. The other rows hide only the parent.
            postpropertydetail_ownershipParent.setVisibility(View.GONE);
            postpropertydetail_ownershipView.setVisibility(View.GONE);
        }

        // set floor allowed from getter
        ArrayList<ResponsePostPropertySetValue> responseFloorAllow = responsePostPropertySet.getFloor_allowed_for_constructions();
        if (responseFloorAllow != null && responseFloorAllow.size() > 0) {
            AdapterSpinnerCommon adapterSpinnerFloorAllow = new AdapterSpinnerCommon(context, R.layout.spinner_item, responseFloorAllow, getString(R.string.postpropertydetail_floorallow));
            postpropertydetail_floorallowSpinner.setAdapter(adapterSpinnerFloorAllow);
        } else {
            postpropertydetail_floorallowParent.setVisibility(View.GONE);
            postpropertydetail_floorallowView.setVisibility(View.GONE);
        }

        // set num of open side from getter
        ArrayList<ResponsePostPropertySetValue> responseOpenside = responsePostPropertySet.getNo_of_open_sides();
        if (responseOpenside != null && responseOpenside.size() > 0) {
            AdapterSpinnerCommon adapterSpinnerOpenSide = new AdapterSpinnerCommon(context, R.layout.spinner_item, responseOpenside, getString(R.string.postpropertydetail_openside));
            postpropertydetail_opensideSpinner.setAdapter(adapterSpinnerOpenSide);
        } else {
            postpropertydetail_opensideParent.setVisibility(View.GONE);
            postpropertydetail_opensideView.setVisibility(View.GONE);
        }

        // set age of property from getter
        ArrayList<ResponsePostPropertySetValue> responseAge = responsePostPropertySet.getAge_of_property();
        if (responseAge != null && responseAge.size() > 0) {
            AdapterSpinnerCommon adapterSpinnerAge = new AdapterSpinnerCommon(context, R.layout.spinner_item, responseAge, getString(R.string.postpropertydetail_age));
            postpropertydetail_ageSpinner.setAdapter(adapterSpinnerAge);
        } else {
            postpropertydetail_ageParent.setVisibility(View.GONE);
        }

        // set measurement data
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValues = responsePostPropertySet.getArea();
        // The first measurement adapter holds the full area list. setTypeVisibility and
        // setSubCatVisibility later replace it with filtered copies, and the request writers read
        // from whichever one is current.
        if (responsePostPropertySetValues != null && responsePostPropertySetValues.size() > 0) {
            measurementList.setLayoutManager(new LinearLayoutManager(context));
            adapterPostDetailMeasurement = new AdapterPostDetailMeasurement(context, responsePostPropertySetValues);
            measurementList.setAdapter(adapterPostDetailMeasurement);
        } else {
            measurementList.setVisibility(View.GONE);
        }

        ArrayList<ResponsePostPropertySetValue> responseHousing = responsePostPropertySet.getHousing();
        // Housing buttons are added with nothing checked. An empty housing list leaves
        // housingParent as the layout defines it.
        if (responseHousing != null && responseHousing.size() > 0) {
            addRadioButtons(responseHousing, housingGroup, false);
        }

        // set property for
        ArrayList<ResponsePostPropertySetValue> responsePropertyFor = responsePostPropertySet.getProperty_for();
        if (responsePropertyFor != null && responsePropertyFor.size() > 0) {
            // The first property-for button is checked here, before manageView attaches the group
            // listener, so this check does not call setPropertyTypeList again; the "sale" list
            // built above already matches button 0.
            addRadioButtons(responsePropertyFor, propertyforGroup, true);
        } else {
            propertyforParent.setVisibility(View.GONE);
        }

        // set property possesion status from getter
        ArrayList<ResponsePostPropertySetValue> responsePossession = responsePostPropertySet.getPossession_status();
        if (responsePossession != null && responsePossession.size() > 0) {
            // set radio button for share ui
            addRadioButtons(responsePossession, possessionGroup, false);
        } else {
            possessionParent.setVisibility(View.GONE);
        }

        // set property furnished status from getter
        ArrayList<ResponsePostPropertySetValue> responseFurnished = responsePostPropertySet.getFurnished_status();
        if (responseFurnished != null && responseFurnished.size() > 0) {
            // set radio button for share ui
            addRadioButtons(responseFurnished, furnishedGroup, false);
        } else {
            // When furnished_status is empty, the group itself is hidden, not furnishedParent.
            // validUserInput checks both views, so either one being hidden skips the furnish
            // check.
            furnishedGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds responseType from property_type for the given property-for value and gives
     * typeSpinner a fresh adapter. "sale" (matched case-insensitively) and any other value such as
     * "rent" keep every entry; "pg" keeps only indices 0 and 2, so [a, b, c, d] becomes [a, c].
     */
    private void setPropertyTypeList(String propertyfor){
        ArrayList<ResponsePostPropertySetValue> responseTypeMain = responsePostPropertySet.getProperty_type();
        responseType = new ArrayList<>();
        if(propertyfor.equalsIgnoreCase("Sale")){
            for (int i = 0; i < responseTypeMain.size(); i++) {
                responseType.add(responseTypeMain.get(i));
            }
        }else if(propertyfor.equalsIgnoreCase("pg")){
            for (int i = 0; i < responseTypeMain.size(); i++) {
                if(i == 0 || i == 2) {
                    responseType.add(responseTypeMain.get(i));
                }
            }
        }else {
            for (int i = 0; i < responseTypeMain.size(); i++) {
                responseType.add(responseTypeMain.get(i));
            }
        }


        // An empty property_type list leaves responseType empty and hides typeParent. Otherwise
        // the row is shown again, since an earlier call may have hidden it.
        if (responseType != null && responseType.size() > 0) {
            typeParent.setVisibility(View.VISIBLE);
            AdapterSpinnerCommon adapterSpinnerType = new AdapterSpinnerCommon(context, R.layout.spinner_item,
                    responseType, getString(R.string.postpropertydetail_propertytype));
            typeSpinner.setAdapter(adapterSpinnerType);
        } else {
            typeParent.setVisibility(View.GONE);
        }
    }

    // add radio button for selected property
    public void addRadioButtons(ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValue, RadioGroup radioGroup, boolean isType) {
        // Creates one RadioButton per entry with setId(i), so the group's getCheckedRadioButtonId
        // equals the index of the chosen entry; validUserInput, setPossesionStatus and
        // setResidentailRequest rely on this. With isType true, the first button is checked: three
        // entries make ids 0, 1 and 2, with 0 checked.
        for (int i = 0; i < responsePostPropertySetValue.size(); i++) {
            RadioButton rdbtn = new RadioButton(context);
            rdbtn.setId(i);
            rdbtn.setText(responsePostPropertySetValue.get(i).getValue());
            radioGroup.addView(rdbtn);
            if ((i == 0) && isType == true) {
                rdbtn.setChecked(true);
            }
        }
    }

    // get subcategory
    private void getSubCategory(final String categoryid) {
        // Shows the loader, then POSTs the category id for its subcategory list. The loader is
        // hidden in both the success and the error listener.
        loaderVisible();
        StringRequest subcatRequest = new StringRequest(Request.Method.POST, "https://www.listings.example/api/information/ajaxSubcategoryList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // parse the response data
                            responseSubCategory = Appcontroller.getGsonObject().fromJson(response, ResponseSubCategory.class);
                            if (responseSubCategory != null) {
                                // Code "200" with a non-empty list fills subcatSpinner. "200" with
                                // no list, "201" with the server's status text, and any other code
                                // each show a snackbar on the pager view. A null parse result
                                // shows nothing.
                                if (responseSubCategory.getResponsecode().equalsIgnoreCase("200")) {
                                    // set the subcategory for this type
                                    if (responseSubCategory.getSubcategory() != null && responseSubCategory.getSubcategory().size() > 0) {
                                        AdapterSpinnerCommon adapterSpinnerType = new AdapterSpinnerCommon(context, R.layout.spinner_item,
                                                responseSubCategory.getSubcategory(), getString(R.string.postpropertydetail_propertysubcat));
                                        subcatSpinner.setAdapter(adapterSpinnerType);
                                    } else {
                                        Templates.showSnackBar(context, "No subcategory found.",
                                                getActivity().findViewById(R.id.postproperty_tabpager), false, false);
                                    }
                                } else if (responseSubCategory.getResponsecode().equalsIgnoreCase("201")) {
                                    Templates.showSnackBar(context, responseSubCategory.getStatus(),
                                            getActivity().findViewById(R.id.postproperty_tabpager), false, false);
                                } else {
                                    Templates.showSnackBar(context, getString(R.string.somethingwrong),
                                            getActivity().findViewById(R.id.postproperty_tabpager), false, false);
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Runs after the try block, so the loader is hidden even when parsing or
                        // the snackbar throws.
                        loaderGone();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loaderGone();
                try {
                    // Only timeouts and missing connections get a toast; any other failure just
                    // hides the loader.
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers come from VolleySingleton.setCommonHeader, the same helper each request
                // in this fragment uses.
                return VolleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                // Form parameters are built from the category id captured when getSubCategory was
                // called, not from the current selection, so a late response belongs to the type
                // that started it.
                return Requestsetup.subcategoryRequest(categoryid);
            }
        };
        // Volley retry policy: the first timeout is 6000 ms, with up to 4 retries, and each
        // timeout grows by 1.5 times itself. That gives 6000, 15000, 37500, 93750 and 234375 ms
        // over at most five attempts.
        subcatRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
        VolleySingleton.getInstance().addToRequestQueue(context, subcatRequest, "subcat");

    }

    // validate all field
    private boolean validUserInput() {
        // check property field
        ArrayList<ResponsePostPropertySetValue> responsePropertyFor = responsePostPropertySet.getProperty_for();

        // When property_for options exist, a button must be checked. Its index picks the entry
        // whose display value becomes selectedPropertyFor.
        if (responsePropertyFor != null && responsePropertyFor.size() > 0) {
            if (propertyforGroup.getCheckedRadioButtonId() == -1) {
                Templates.showSnackBar(context, getString(R.string.postdetail_emptypropertyfor),
                        getActivity().findViewById(R.id.postproperty_tabpager), true, false);
                return false;
            }

            for (int i = 0; i < responsePropertyFor.size(); i++) {
                if (propertyforGroup.getCheckedRadioButtonId() == i) {
                    selectedPropertyFor = responsePropertyFor.get(i).getValue();
                }
            }
        }

        // validate for selectedPropertyFor field
        if (selectedPropertyFor.equalsIgnoreCase("")) {
            // Required fields are checked in order: property for, title, property type, unit. The
            // first missing one shows its snackbar, and the method then falls through to return
            // false at the end.
            Templates.showSnackBar(context, getString(R.string.postdetail_emptypropertyfor),
                    getActivity().findViewById(R.id.postproperty_tabpager), true, false);
        } else if (titleField.getText().toString().trim().equalsIgnoreCase("")) {
            Templates.showSnackBar(context, getString(R.string.postdetail_emptytitle),
                    getActivity().findViewById(R.id.postproperty_tabpager), true, false);
        } else if (selectedPropertyType.equalsIgnoreCase("")) {
            Templates.showSnackBar(context, getString(R.string.postdetail_emptypropertytype),
                    getActivity().findViewById(R.id.postproperty_tabpager), true, false);
        }
        // validate for unit
        else if (selectedUnit.equalsIgnoreCase("")) {
            Templates.showSnackBar(context, getString(R.string.postdetail_measurementin),
                    getActivity().findViewById(R.id.postproperty_tabpager), true, false);
        }
        // check possession field from api
        else {
            // validate or possesion status
            if (postpropertydetail_possesionMainParent.getVisibility() == View.VISIBLE && possessionParent.getVisibility() == View.VISIBLE) {
                ArrayList<ResponsePostPropertySetValue> responsePossession = responsePostPropertySet.getPossession_status();

                if (responsePossession != null && responsePossession.size() > 0) {
                    if (possessionGroup.getCheckedRadioButtonId() != -1) {
                        for (int i = 0; i < responsePossession.size(); i++) {
                            if (possessionGroup.getCheckedRadioButtonId() == i) {
                                // when select radio ready to move set its value
                                selectedPossesionStatus = responsePossession.get(i).getValue();
                            }
                        }
                    }
                }

                // A missing possession choice stops validation here with a snackbar, before any
                // field is written to the request.
                if (selectedPossesionStatus.equalsIgnoreCase("")) {
                    Templates.showSnackBar(context, getString(R.string.postdetail_emptypropertypossesion),
                            getActivity().findViewById(R.id.postproperty_tabpager), true, false);
                    return false;
                } else {

                    // validate possession detail field
                    if (selectedPossesionStatus.equalsIgnoreCase("Ready to Move")) {
                        if (selectedAge.equalsIgnoreCase("")) {

                        }
                    } else {
                        if (selectedAgeData.equalsIgnoreCase("")) {

                        }
                    }
                }
            }

            // check for furnished status field
            if (furnishedParent.getVisibility() == View.VISIBLE && furnishedGroup.getVisibility() == View.VISIBLE) {
                // Furnish status is required only while both furnishedParent and furnishedGroup
                // are visible. An unchecked group fails at once; otherwise the checked index gives
                // the display value.
                ArrayList<ResponsePostPropertySetValue> responseFurnish = responsePostPropertySet.getFurnished_status();

                if (responseFurnish != null && responseFurnish.size() > 0) {
                    if (furnishedGroup.getCheckedRadioButtonId() == -1) {
                        Templates.showSnackBar(context, getString(R.string.postdetail_emptypropertyfurnish),
                                getActivity().findViewById(R.id.postproperty_tabpager), true, false);
                        return false;
                    }

                    for (int i = 0; i < responseFurnish.size(); i++) {
                        if (furnishedGroup.getCheckedRadioButtonId() == i) {
                            selectedFurnishStatus = responseFurnish.get(i).getValue();
                        }
                    }
                }

                if (selectedFurnishStatus.equalsIgnoreCase("")) {
                    Templates.showSnackBar(context, getString(R.string.postdetail_emptypropertyfurnish),
                            getActivity().findViewById(R.id.postproperty_tabpager), true, false);
                    return false;
                }
            }

            //Writing data to api request

            ActivityPostProperty.requestPostProperty.setProperty_title(titleField.getText().toString().trim());
            // Once validation has passed, the base fields go into the shared
            // ActivityPostProperty.requestPostProperty, including the unit's display text from
            // unitTv next to its id.
            ActivityPostProperty.requestPostProperty.setProperty_for(selectedPropertyFor);
            ActivityPostProperty.requestPostProperty.setProperty_type(selectedPropertyType);
            ActivityPostProperty.requestPostProperty.setSubcategory(selectedsubcategory);
            ActivityPostProperty.requestPostProperty.setArea_unit(selectedUnit);
            ActivityPostProperty.requestPostProperty.setArea_unit_name(unitTv.getText().toString());

            // Type rules run before subcategory rules, so a subcategory's values overwrite the
            // type-level ones. The subcategory rules are skipped when no subcategory was chosen.
            setTypeRequest(ActivityPostProperty.requestPostProperty.getProperty_type());

            if (!TextUtils.isEmpty(ActivityPostProperty.requestPostProperty.getSubcategory())) {
                setSubCatRequest(ActivityPostProperty.requestPostProperty.getSubcategory());
            }

            // The area check reads the measurement data that the two calls above just wrote, so it
            // must run after them. If it fails the method returns false, but the request already
            // holds the new values.
            if(validateArea()){

            }else {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the outputs of entries area_1, area_2 and area_3 from the request's measurement data
     * into superBuildArea, buildArea and carpetArea, then checks their order as integers. Null
     * data, an empty list or all three empty passes.
     */
    private boolean validateArea(){

        String superBuildArea = "", buildArea = "", carpetArea = "";
        if(ActivityPostProperty.requestPostProperty.getMeasurmentData() != null) {
            if (ActivityPostProperty.requestPostProperty.getMeasurmentData().size() > 0) {
                for (int i = 0; i < ActivityPostProperty.requestPostProperty.getMeasurmentData().size(); i++) {
                    // Ids are matched case-insensitively. If an id appears twice, the later
                    // entry's output wins.
                    if (ActivityPostProperty.requestPostProperty.getMeasurmentData().get(i).getId().equalsIgnoreCase("area_1")) {
                        superBuildArea = ActivityPostProperty.requestPostProperty.getMeasurmentData().get(i).getOutput();
                    } else if (ActivityPostProperty.requestPostProperty.getMeasurmentData().get(i).getId().equalsIgnoreCase("area_2")) {
                        buildArea = ActivityPostProperty.requestPostProperty.getMeasurmentData().get(i).getOutput();
                    } else if (ActivityPostProperty.requestPostProperty.getMeasurmentData().get(i).getId().equalsIgnoreCase("area_3")) {
                        carpetArea = ActivityPostProperty.requestPostProperty.getMeasurmentData().get(i).getOutput();
                    }
                }

                // With superBuildArea set, buildArea may not exceed it and carpetArea may not
                // exceed buildArea; for example, 1200, 1000, 1100 fails with the carpet message
                // because 1100 > 1000. Without buildArea, carpetArea may not exceed
                // superBuildArea. Equal values pass in these branches.
                if (!TextUtils.isEmpty(superBuildArea)) {
                    if (!TextUtils.isEmpty(buildArea)) {
                        // A value that does not parse as an int throws, and the exception is
                        // swallowed, so that pair counts as valid.
                        try {
                            if (Integer.parseInt(buildArea) > Integer.parseInt(superBuildArea)) {
                                Templates.showSnackBar(context, getResources().getString(R.string.postprice_lessbuildup),
                                        getActivity().findViewById(R.id.postproperty_tabpager), false, false);
                                return false;
                            } else if (!TextUtils.isEmpty(carpetArea)) {
                                if (Integer.parseInt(carpetArea) > Integer.parseInt(buildArea)) {
                                    Templates.showSnackBar(context, getResources().getString(R.string.postprice_lesscarpetbuildup),
                                            getActivity().findViewById(R.id.postproperty_tabpager), false, false);
                                    return false;
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else if (!TextUtils.isEmpty(carpetArea)) {
                        try {
                            if (Integer.parseInt(carpetArea) > Integer.parseInt(superBuildArea)) {
                                Templates.showSnackBar(context, getResources().getString(R.string.postprice_lesscarpetsuperbuildup),
                                        getActivity().findViewById(R.id.postproperty_tabpager), false, false);
                                return false;
                            }
                        } catch (Exception e) {
                        }
                    }
                } else if (!TextUtils.isEmpty(buildArea)) {
                    // Without superBuildArea, the carpet rule uses >=. So buildArea 900 with
                    // carpetArea 900 fails here, while the same pair passes in the branches above.
                    try {
                        if (!TextUtils.isEmpty(carpetArea)) {
                            if (Integer.parseInt(carpetArea) >= Integer.parseInt(buildArea)) {
                                Templates.showSnackBar(context, getResources().getString(R.string.postprice_lesscarpetbuildup),
                                        getActivity().findViewById(R.id.postproperty_tabpager), false, false);
                                return false;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return true;
    }
    // set commercial property details to request object
    private void setCommercialRequest(String subcat){
        // Writes the commercial-shaped fields: bedrooms and balconies are cleared, and bathroom,
        // total floor, floor number, flooring and ownership come from the selections.
        ActivityPostProperty.requestPostProperty.setNo_of_bedroom("");
        ActivityPostProperty.requestPostProperty.setNo_of_bathroom(selectedBathroom);
        ActivityPostProperty.requestPostProperty.setNo_of_balcony("");
        ActivityPostProperty.requestPostProperty.setTotal_floor(selectedTotalFloor);
        ActivityPostProperty.requestPostProperty.setFloor_no(selectedFloorNumber);
        ActivityPostProperty.requestPostProperty.setFlooring(selectedFlooring);
        ActivityPostProperty.requestPostProperty.setOwnership(selectedOwnerShip);
        // Furnish mapping: "furnished" becomes "yes", "unfurnished" becomes "no", and anything
        // else, including "" when the furnish rows were hidden, becomes "semi".
        if(selectedFurnishStatus.equalsIgnoreCase("furnished")){
            ActivityPostProperty.requestPostProperty.setFurnished_status("yes");
        }else if(selectedFurnishStatus.equalsIgnoreCase("unfurnished")){
            ActivityPostProperty.requestPostProperty.setFurnished_status("no");
        }else {
            ActivityPostProperty.requestPostProperty.setFurnished_status("semi");
        }

        // set ready field to request object
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValues = adapterPostDetailMeasurement.getInput();
        // Keeps entries from the on-screen measurement adapter by id. "-1" keeps area_1, area_2,
        // area_3 and area_11 and clears housing; "0" keeps area_2, area_3 and area_11; any other
        // value keeps area_1, area_2 and area_3. Callers pass "-1" for type "3" and "1" for
        // subcategories 8, 9, 10, 11, 13 and 15, matching the setCommercial calls that built the
        // adapter.
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValuesnew = new ArrayList<>();
        for (int i = 0; i < responsePostPropertySetValues.size(); i++) {
            if(!subcat.equalsIgnoreCase("-1")) {
                if (subcat.equalsIgnoreCase("0")) {
                    if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_2")) {
                        responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                    }
                    if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_3")) {
                        responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                    }
                    if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_11")) {
                        responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                    }
                } else {
                    if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_1")) {
                        responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                    }
                    if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_2")) {
                        responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                    }
                    if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_3")) {
                        responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                    }
                }

            }else {
                ActivityPostProperty.requestPostProperty.setHousing("");
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_1")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_2")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_3")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_11")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
            }
        }
        if (responsePostPropertySetValuesnew != null) {
            ActivityPostProperty.requestPostProperty.setMeasurmentData(responsePostPropertySetValuesnew);
        }
    }

    // set land and plots property request
    private void setLandAndPlotsRequesst(){
        // Clears possession, age, date, housing and every room and floor field, keeps the
        // ownership choice, and sends furnish status as "".
        ActivityPostProperty.requestPostProperty.setPossession_status("");
        ActivityPostProperty.requestPostProperty.setProperty_age("");
        ActivityPostProperty.requestPostProperty.setPossession_date("");
        ActivityPostProperty.requestPostProperty.setHousing("");
        ActivityPostProperty.requestPostProperty.setNo_of_bedroom("");
        ActivityPostProperty.requestPostProperty.setNo_of_bathroom("");
        ActivityPostProperty.requestPostProperty.setNo_of_balcony("");
        ActivityPostProperty.requestPostProperty.setTotal_floor("");
        ActivityPostProperty.requestPostProperty.setFloor_no("");
        ActivityPostProperty.requestPostProperty.setFlooring("");
        ActivityPostProperty.requestPostProperty.setOwnership(selectedOwnerShip);
        ActivityPostProperty.requestPostProperty.setFurnished_status("");

        // get area field from request
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValues = adapterPostDetailMeasurement.getInput();
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValuesnew = new ArrayList<>();
        for (int i = 0; i < responsePostPropertySetValues.size(); i++) {
                // Only area_11 is kept from the measurement input, matching the adapter
                // setLandAndPlots builds.
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_11")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
            }
        if (responsePostPropertySetValuesnew != null) {
            ActivityPostProperty.requestPostProperty.setMeasurmentData(responsePostPropertySetValuesnew);
        }
    }

    // set resideential property to request
    private void setResidentailRequest(boolean isCat){
        // get housing value
        ArrayList<ResponsePostPropertySetValue> responseHousing = responsePostPropertySet.getHousing();

        // Housing is written only when a button is checked. With none checked, any housing value
        // already in the request stays.
        if (responseHousing != null && responseHousing.size() > 0) {
            if (housingGroup.getCheckedRadioButtonId() != -1) {
                for (int i = 0; i < responseHousing.size(); i++) {
                    if (housingGroup.getCheckedRadioButtonId() == i) {
                        ActivityPostProperty.requestPostProperty.setHousing(responseHousing.get(i).getValue());
                    }
                }
            }
        }

        // Possession status plus age or date are written through setPossesionStatus; see that
        // method for the index rule.
        setPossesionStatus();

        ActivityPostProperty.requestPostProperty.setNo_of_bedroom(selectedBedroom);
        // isCat true sends bathroom and balcony. False sends them empty, matching
        // setResidentail(false), which hides those rows.
        if(isCat) {
            ActivityPostProperty.requestPostProperty.setNo_of_bathroom(selectedBathroom);
            ActivityPostProperty.requestPostProperty.setNo_of_balcony(selectedBalcony);
        }else {
            ActivityPostProperty.requestPostProperty.setNo_of_bathroom("");
            ActivityPostProperty.requestPostProperty.setNo_of_balcony("");
        }

        // Floors, flooring and ownership are sent as they are. An empty selection becomes "" in
        // the request.
        ActivityPostProperty.requestPostProperty.setTotal_floor(selectedTotalFloor);
        ActivityPostProperty.requestPostProperty.setFloor_no(selectedFloorNumber);
        ActivityPostProperty.requestPostProperty.setFlooring(selectedFlooring);
        ActivityPostProperty.requestPostProperty.setOwnership(selectedOwnerShip);
        // Same furnish mapping as setCommercialRequest: "furnished" gives "yes", "unfurnished"
        // gives "no", and anything else gives "semi".
        if(selectedFurnishStatus.equalsIgnoreCase("furnished")){
            ActivityPostProperty.requestPostProperty.setFurnished_status("yes");
        }else if(selectedFurnishStatus.equalsIgnoreCase("unfurnished")){
            ActivityPostProperty.requestPostProperty.setFurnished_status("no");
        }else {
            ActivityPostProperty.requestPostProperty.setFurnished_status("semi");
        }

        // get area field from request
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValues = adapterPostDetailMeasurement.getInput();
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValuesnew = new ArrayList<>();
        // Residential keeps every measurement entry except area_11, which is the opposite of the
        // land filter.
        for (int i = 0; i < responsePostPropertySetValues.size(); i++) {
            if (!responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_11")) {
                responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
            }
        }
        if (responsePostPropertySetValuesnew != null) {
            ActivityPostProperty.requestPostProperty.setMeasurmentData(responsePostPropertySetValuesnew);
        }
    }

    // set commercial land request
    private void setCommercialLandRequest(String type){
        // Sends open sides, floor allowed and ownership, and clears bedrooms and balconies. Type
        // "0" keeps only area_11; any other value keeps area_1, area_2 and area_3, matching
        // setCommercialLand with the same argument.
        ActivityPostProperty.requestPostProperty.setNo_of_open_sides(selectedOpenSide);
        ActivityPostProperty.requestPostProperty.setFloor_allowed_for_constructions(selectedFloorAllow);
        ActivityPostProperty.requestPostProperty.setNo_of_bedroom("");
        ActivityPostProperty.requestPostProperty.setNo_of_balcony("");
        ActivityPostProperty.requestPostProperty.setOwnership(selectedOwnerShip);

        // get area field from request
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValues = adapterPostDetailMeasurement.getInput();
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValuesnew = new ArrayList<>();
        for (int i = 0; i < responsePostPropertySetValues.size(); i++) {
            if(type.equalsIgnoreCase("0")) {
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_11")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
            }else {
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_1")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_2")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_3")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
            }
        }
        if (responsePostPropertySetValuesnew != null) {
            ActivityPostProperty.requestPostProperty.setMeasurmentData(responsePostPropertySetValuesnew);
        }
    }

    // set type request
    private void setTypeRequest(String type){
        // Writes the type-level fields by property type id. Types "3" and "6" read the extra
        // commercial rows and type "4" clears them, while any other id only records possession
        // through setPossesionStatus.
        setPossesionStatus();
        if(type.equalsIgnoreCase("3")){
            ActivityPostProperty.requestPostProperty.setNo_of_open_sides(selectedOpenSide);
            ActivityPostProperty.requestPostProperty.setFloor_allowed_for_constructions(selectedFloorAllow);
            ActivityPostProperty.requestPostProperty.setWidth_of_the_road(postpropertydetail_roadfacewidthField.getText().toString().trim());

            // Each yes/no group maps its fixed layout button ids to "yes" or "no", and an
            // unchecked group to "".
            if (postpropertydetail_pantryGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_pantryyesRadio) {
                ActivityPostProperty.requestPostProperty.setPantry("yes");
            }else if (postpropertydetail_pantryGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_pantrynoRadio) {
                ActivityPostProperty.requestPostProperty.setPantry("no");
            }else {
                ActivityPostProperty.requestPostProperty.setPantry("");
            }

            if (postpropertydetail_anyconstructionGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_anyconstructionyesRadio) {
                ActivityPostProperty.requestPostProperty.setAny_construction_done("yes");
            }else if (postpropertydetail_anyconstructionGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_anyconstructionnoRadio) {
                ActivityPostProperty.requestPostProperty.setAny_construction_done("no");
            }else {
                ActivityPostProperty.requestPostProperty.setAny_construction_done("");
            }

            if (postpropertydetail_boundarywallGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_boundarywallyesRadio) {
                ActivityPostProperty.requestPostProperty.setBoundary_wall_made("yes");
            }else if (postpropertydetail_boundarywallGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_boundarywallnoRadio) {
                ActivityPostProperty.requestPostProperty.setBoundary_wall_made("no");
            }else {
                ActivityPostProperty.requestPostProperty.setBoundary_wall_made("");
            }

            if (postpropertydetail_roadfaceGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_roadfaceyesRadio) {
                ActivityPostProperty.requestPostProperty.setIs_main_road_facing("yes");
            }else if (postpropertydetail_roadfaceGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_roadfacenoRadio) {
                ActivityPostProperty.requestPostProperty.setIs_main_road_facing("no");
            }else {
                ActivityPostProperty.requestPostProperty.setIs_main_road_facing("");
            }

            if (postpropertydetail_cornershopGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_cornershopyesRadio) {
                ActivityPostProperty.requestPostProperty.setCorner_shop("yes");
            }else if (postpropertydetail_cornershopGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_cornershopnoRadio) {
                ActivityPostProperty.requestPostProperty.setCorner_shop("no");
            }else {
                ActivityPostProperty.requestPostProperty.setCorner_shop("");
            }

            // Type "3" ends with the commercial request over the "-1" measurement set, the same
            // set setTypeVisibility builds for it.
            setCommercialRequest("-1");
        }else if(type.equalsIgnoreCase("4")){

            ActivityPostProperty.requestPostProperty.setNo_of_open_sides("");
            ActivityPostProperty.requestPostProperty.setFloor_allowed_for_constructions("");
            ActivityPostProperty.requestPostProperty.setWidth_of_the_road("");
            ActivityPostProperty.requestPostProperty.setPantry("");
            ActivityPostProperty.requestPostProperty.setAny_construction_done("");
            ActivityPostProperty.requestPostProperty.setBoundary_wall_made("");
            ActivityPostProperty.requestPostProperty.setIs_main_road_facing("");
            ActivityPostProperty.requestPostProperty.setCorner_shop("");

            // Type "4" clears every extra commercial field first, then the land request clears the
            // remaining room and floor fields.
            setLandAndPlotsRequesst();
        }else if(type.equalsIgnoreCase("6")){

            // Type "6" reads the same extra rows as type "3", since setTypeVisibility shows them
            // for both types.
            ActivityPostProperty.requestPostProperty.setNo_of_open_sides(selectedOpenSide);
            ActivityPostProperty.requestPostProperty.setFloor_allowed_for_constructions(selectedFloorAllow);
            ActivityPostProperty.requestPostProperty.setWidth_of_the_road(postpropertydetail_roadfacewidthField.getText().toString().trim());

            if (postpropertydetail_pantryGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_pantryyesRadio) {
                ActivityPostProperty.requestPostProperty.setPantry("yes");
            }else if (postpropertydetail_pantryGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_pantrynoRadio) {
                ActivityPostProperty.requestPostProperty.setPantry("no");
            }else {
                ActivityPostProperty.requestPostProperty.setPantry("");
            }

            if (postpropertydetail_anyconstructionGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_anyconstructionyesRadio) {
                ActivityPostProperty.requestPostProperty.setAny_construction_done("yes");
            }else if (postpropertydetail_anyconstructionGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_anyconstructionnoRadio) {
                ActivityPostProperty.requestPostProperty.setAny_construction_done("no");
            }else {
                ActivityPostProperty.requestPostProperty.setAny_construction_done("");
            }

            if (postpropertydetail_boundarywallGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_boundarywallyesRadio) {
                ActivityPostProperty.requestPostProperty.setBoundary_wall_made("yes");
            }else if (postpropertydetail_boundarywallGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_boundarywallnoRadio) {
                ActivityPostProperty.requestPostProperty.setBoundary_wall_made("no");
            }else {
                ActivityPostProperty.requestPostProperty.setBoundary_wall_made("");
            }

            if (postpropertydetail_roadfaceGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_roadfaceyesRadio) {
                ActivityPostProperty.requestPostProperty.setIs_main_road_facing("yes");
            }else if (postpropertydetail_roadfaceGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_roadfacenoRadio) {
                ActivityPostProperty.requestPostProperty.setIs_main_road_facing("no");
            }else {
                ActivityPostProperty.requestPostProperty.setIs_main_road_facing("");
            }

            if (postpropertydetail_cornershopGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_cornershopyesRadio) {
                ActivityPostProperty.requestPostProperty.setCorner_shop("yes");
            }else if (postpropertydetail_cornershopGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_cornershopnoRadio) {
                ActivityPostProperty.requestPostProperty.setCorner_shop("no");
            }else {
                ActivityPostProperty.requestPostProperty.setCorner_shop("");
            }
            // Type "6" ends with the full residential request, bathroom and balcony included.
            setResidentailRequest(true);
        }
    }

    // set commercial subcat common
    private void commonSubCatRequest(){
        // Resets every extra commercial field, so each subcategory case can set only the ones its
        // layout shows.
        ActivityPostProperty.requestPostProperty.setNo_of_open_sides("");
        ActivityPostProperty.requestPostProperty.setFloor_allowed_for_constructions("");
        ActivityPostProperty.requestPostProperty.setWidth_of_the_road("");
        ActivityPostProperty.requestPostProperty.setPantry("");
        ActivityPostProperty.requestPostProperty.setAny_construction_done("");
        ActivityPostProperty.requestPostProperty.setBoundary_wall_made("");
        ActivityPostProperty.requestPostProperty.setIs_main_road_facing("");
        ActivityPostProperty.requestPostProperty.setCorner_shop("");
    }

    // set sub cat
    private void setSubCatRequest(String subcat){
        // Runs after setTypeRequest and overwrites its values for the chosen subcategory id. The
        // cases mirror setSubCatVisibility one to one, and an id with no case here leaves the
        // type-level values in place.
        setPossesionStatus();
        switch (subcat){
            case "1":
            case "2":
            case "3":
            case "4":
            case "6":

                // Subcategories 1, 2, 3, 4 and 6 use the full residential request, bathroom and
                // balcony included.
                commonSubCatRequest();
                setResidentailRequest(true);
                break;

            case "5":
            case "22":

                // Subcategories 5 and 22 use the land request, which keeps only area_11.
                commonSubCatRequest();
                setLandAndPlotsRequesst();
                break;

            case "8":
            case "15":

                commonSubCatRequest();
                // Subcategories 8 and 15, and 9 below, add only pantry on top of the commercial
                // request with area_1, area_2 and area_3.
                if (postpropertydetail_pantryGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_pantryyesRadio) {
                    ActivityPostProperty.requestPostProperty.setPantry("yes");
                }else if (postpropertydetail_pantryGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_pantrynoRadio) {
                    ActivityPostProperty.requestPostProperty.setPantry("no");
                }else {
                    ActivityPostProperty.requestPostProperty.setPantry("");
                }
                setPossesionStatus();
                setCommercialRequest("1");
                break;

            case "9":

                commonSubCatRequest();
                if (postpropertydetail_pantryGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_pantryyesRadio) {
                    ActivityPostProperty.requestPostProperty.setPantry("yes");
                }else if (postpropertydetail_pantryGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_pantrynoRadio) {
                    ActivityPostProperty.requestPostProperty.setPantry("no");
                }else {
                    ActivityPostProperty.requestPostProperty.setPantry("");
                }
                setPossesionStatus();
                setCommercialRequest("1");
                break;

            case "10":
            case "11":

                commonSubCatRequest();

                // Subcategories 10 and 11 add road facing and corner shop on top of the commercial
                // request.
                if (postpropertydetail_roadfaceGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_roadfaceyesRadio) {
                    ActivityPostProperty.requestPostProperty.setIs_main_road_facing("yes");
                }else if (postpropertydetail_roadfaceGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_roadfacenoRadio) {
                    ActivityPostProperty.requestPostProperty.setIs_main_road_facing("no");
                }else {
                    ActivityPostProperty.requestPostProperty.setIs_main_road_facing("");
                }

                if (postpropertydetail_cornershopGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_cornershopyesRadio) {
                    ActivityPostProperty.requestPostProperty.setCorner_shop("yes");
                }else if (postpropertydetail_cornershopGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_cornershopnoRadio) {
                    ActivityPostProperty.requestPostProperty.setCorner_shop("no");
                }else {
                    ActivityPostProperty.requestPostProperty.setCorner_shop("");
                }

                setPossesionStatus();
                setCommercialRequest("1");

                break;

            case "12":
                commonSubCatRequest();
                // Subcategory 12 clears floors and possession, sends boundary wall and road width,
                // and finishes with the land-style request over area_11.
                ActivityPostProperty.requestPostProperty.setTotal_floor("");
                ActivityPostProperty.requestPostProperty.setFloor_no("");
                ActivityPostProperty.requestPostProperty.setFlooring("");
                ActivityPostProperty.requestPostProperty.setPossession_status("");
                ActivityPostProperty.requestPostProperty.setProperty_age("");
                ActivityPostProperty.requestPostProperty.setPossession_date("");

                if (postpropertydetail_boundarywallGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_boundarywallyesRadio) {
                    ActivityPostProperty.requestPostProperty.setBoundary_wall_made("yes");
                }else if (postpropertydetail_boundarywallGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_boundarywallnoRadio) {
                    ActivityPostProperty.requestPostProperty.setBoundary_wall_made("no");
                }else {
                    ActivityPostProperty.requestPostProperty.setBoundary_wall_made("");
                }

                ActivityPostProperty.requestPostProperty.setWidth_of_the_road(postpropertydetail_roadfacewidthField.getText().toString().trim());
                ActivityPostProperty.requestPostProperty.setNo_of_bathroom("");
                ActivityPostProperty.requestPostProperty.setFurnished_status("");

                setCommercialLandRequest("0");
                break;

            case "13":

                commonSubCatRequest();
                // Subcategory 13 sends open sides, road width and boundary wall, then the
                // commercial request. Floor allowed stays as commonSubCatRequest cleared it.
                ActivityPostProperty.requestPostProperty.setNo_of_open_sides(selectedOpenSide);
                ActivityPostProperty.requestPostProperty.setWidth_of_the_road(postpropertydetail_roadfacewidthField.getText().toString().trim());
                if (postpropertydetail_boundarywallGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_boundarywallyesRadio) {
                    ActivityPostProperty.requestPostProperty.setBoundary_wall_made("yes");
                }else if (postpropertydetail_boundarywallGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_boundarywallnoRadio) {
                    ActivityPostProperty.requestPostProperty.setBoundary_wall_made("no");
                }else {
                    ActivityPostProperty.requestPostProperty.setBoundary_wall_made("");
                }

                setPossesionStatus();
                setCommercialRequest("1");
                break;


            case "14":
                commonSubCatRequest();
                // Subcategory 14 writes the land-style request over area_11 first, then clears
                // floors, bathroom, possession and furnish, and sends construction, boundary wall
                // and road width.
                setCommercialLandRequest("0");

                ActivityPostProperty.requestPostProperty.setTotal_floor("");
                ActivityPostProperty.requestPostProperty.setFloor_no("");
                ActivityPostProperty.requestPostProperty.setFlooring("");
                ActivityPostProperty.requestPostProperty.setNo_of_bathroom("");
                ActivityPostProperty.requestPostProperty.setPossession_status("");
                ActivityPostProperty.requestPostProperty.setProperty_age("");
                ActivityPostProperty.requestPostProperty.setPossession_date("");
                ActivityPostProperty.requestPostProperty.setFurnished_status("");

                if (postpropertydetail_anyconstructionGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_anyconstructionyesRadio) {
                    ActivityPostProperty.requestPostProperty.setAny_construction_done("yes");
                }else if (postpropertydetail_anyconstructionGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_anyconstructionnoRadio) {
                    ActivityPostProperty.requestPostProperty.setAny_construction_done("no");
                }else {
                    ActivityPostProperty.requestPostProperty.setAny_construction_done("");
                }

                if (postpropertydetail_boundarywallGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_boundarywallyesRadio) {
                    ActivityPostProperty.requestPostProperty.setBoundary_wall_made("yes");
                }else if (postpropertydetail_boundarywallGroup.getCheckedRadioButtonId() == R.id.postpropertydetail_boundarywallnoRadio) {
                    ActivityPostProperty.requestPostProperty.setBoundary_wall_made("no");
                }else {
                    ActivityPostProperty.requestPostProperty.setBoundary_wall_made("");
                }
                ActivityPostProperty.requestPostProperty.setWidth_of_the_road(postpropertydetail_roadfacewidthField.getText().toString().trim());
                break;

            case "16":
                commonSubCatRequest();
                // Subcategory 16 uses the land-style request with area_1, area_2 and area_3, then
                // adds floors, bathroom and furnish status back. Possession is rewritten last.
                setCommercialLandRequest("1");

                ActivityPostProperty.requestPostProperty.setTotal_floor(selectedTotalFloor);
                ActivityPostProperty.requestPostProperty.setFloor_no(selectedFloorNumber);
                ActivityPostProperty.requestPostProperty.setFlooring(selectedFlooring);
                ActivityPostProperty.requestPostProperty.setNo_of_bathroom(selectedBathroom);

                if(selectedFurnishStatus.equalsIgnoreCase("furnished")){
                    ActivityPostProperty.requestPostProperty.setFurnished_status("yes");
                }else if(selectedFurnishStatus.equalsIgnoreCase("unfurnished")){
                    ActivityPostProperty.requestPostProperty.setFurnished_status("no");
                }else {
                    ActivityPostProperty.requestPostProperty.setFurnished_status("semi");
                }
                ActivityPostProperty.requestPostProperty.setWidth_of_the_road(postpropertydetail_roadfacewidthField.getText().toString().trim());
                setPossesionStatus();
                break;
        }
    }

    /**
     * Maps the checked possession button to the request by its index. Index 0 sends selectedAge as
     * property_age and clears the date; index 1 sends selectedAgeData as possession_date and
     * clears the age; any other index leaves both. The status is the entry's display value, and
     * nothing is written when no button is checked.
     */
    private void setPossesionStatus(){
        ArrayList<ResponsePostPropertySetValue> responsePossession = responsePostPropertySet.getPossession_status();

        if (responsePossession != null && responsePossession.size() > 0) {
            if (possessionGroup.getCheckedRadioButtonId() != -1) {
                for (int i = 0; i < responsePossession.size(); i++) {
                    if (possessionGroup.getCheckedRadioButtonId() == i) {
                        // when select radio ready to move set its value
                        selectedPossesionStatus = responsePossession.get(i).getValue();
                        if(i == 0){
                            ActivityPostProperty.requestPostProperty.setProperty_age(selectedAge);
                            ActivityPostProperty.requestPostProperty.setPossession_date("");
                        }else if(i == 1){
                            ActivityPostProperty.requestPostProperty.setProperty_age("");
                            ActivityPostProperty.requestPostProperty.setPossession_date(selectedAgeData);
                        }
                        ActivityPostProperty.requestPostProperty.setPossession_status(selectedPossesionStatus);
                    }
                }
            }
        }
    }

    // display loader
    private void loaderVisible() {
        // Any exception from the view is ignored, so a network callback that arrives when the
        // overlay is unavailable cannot throw here.
        try {
            mainProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    // hide loader
    private void loaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    // manage the click event
    @Override
    public void onClick(View view) {
        // clear focus
        try {
            // Clears focus from whichever view holds it. With no focused view, getCurrentFocus
            // returns null and the resulting exception is ignored.
            View viewFocused = getActivity().getCurrentFocus();
            viewFocused.clearFocus();
        } catch (Exception e) {
        }
        Templates.hideKeyBoard(context, view);
        switch (view.getId()) {
            // Row parents forward the click to their spinner, so tapping anywhere on the row opens
            // the dropdown.
            case R.id.postpropertydetail_typeParent:
                typeSpinner.performClick();
                break;

            case R.id.postpropertydetail_subcatParent:
                // The subcategory dropdown opens only after a property type is chosen; otherwise a
                // snackbar asks for the type first.
                if (!selectedPropertyType.equalsIgnoreCase("")) {
                    subcatSpinner.performClick();
                } else {
                    Templates.showSnackBar(context, "Please select property type first",
                            getActivity().findViewById(R.id.postproperty_tabpager), false, false);
                }
                break;
            case R.id.postpropertyprice_unitParent:
                unitSpinner.performClick();
                break;
            case R.id.postpropertydetail_bedroomParent:
                bedroomSpinner.performClick();
                break;
            case R.id.postpropertydetail_bathroomParent:
                bathroomSpinner.performClick();
                break;
            case R.id.postpropertydetail_balconyParent:
                balconySpinner.performClick();
                break;

            case R.id.postpropertydetail_floorParent:
                floorSpinner.performClick();
                break;

            case R.id.postpropertydetail_floorallowParent:
                postpropertydetail_floorallowSpinner.performClick();
                break;

            case R.id.postpropertydetail_opensideParent:
                postpropertydetail_opensideSpinner.performClick();
                break;

            case R.id.postpropertydetail_ageParent:
                postpropertydetail_ageSpinner.performClick();
                break;

            case R.id.postpropertydetail_foornumberParent:
                // Floor number needs a total floor first. "200" and "200+" use the full floor_no
                // list; otherwise the list is cut to the total floor id plus four entries, so id
                // "5" keeps floor_no entries 0 through 8, nine in all.
                if (!selectedTotalFloor.equalsIgnoreCase("")) {

                    try {
                        if(selectedTotalFloor.equalsIgnoreCase("200") || selectedTotalFloor.equalsIgnoreCase("200+")){
                            ArrayList<ResponsePostPropertySetValue> responseFloorNumber = responsePostPropertySet.getFloor_no();
                            AdapterSpinnerCommon adapterSpinnerFloorNumbernew = new AdapterSpinnerCommon(context, R.layout.spinner_item,
                                    responseFloorNumber, "");
                            floornumberSpinner.setAdapter(adapterSpinnerFloorNumbernew);
                        }else{
                            // A non-numeric id, or a cut longer than the list, throws here. The
                            // catch then keeps the adapter the spinner already had.
                            int floorsTotal = Integer.parseInt(selectedTotalFloor) + 4;
                            ArrayList<ResponsePostPropertySetValue> responseFloorNumber = responsePostPropertySet.getFloor_no();
                            ArrayList<ResponsePostPropertySetValue> responseFloorNumbernew = new ArrayList<>(responseFloorNumber.subList(0, floorsTotal));
                            AdapterSpinnerCommon adapterSpinnerFloorNumbernew = new AdapterSpinnerCommon(context, R.layout.spinner_item,
                                    responseFloorNumbernew, "");
                            floornumberSpinner.setAdapter(adapterSpinnerFloorNumbernew);
                        }
                    }catch (Exception e){}
                    // The spinner opens after a 100 ms delay, after the adapter set just above.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            floornumberSpinner.performClick();
                        }
                    }, 100);
                } else {
                    Toast.makeText(context, "Please select total floor", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.postpropertydetail_fooringParent:
                flooringSpinner.performClick();
                break;

            case R.id.postpropertydetail_ownershipParent:
                postpropertydetail_ownershipSpinner.performClick();
                break;

            case R.id.postpropertydetail_continueBtn:
                // Continue goes ahead only after validUserInput has passed and written the
                // request. Every type except "4" clears amenities, location advantage and facing
                // and reports "postdetail"; type "4" keeps them and reports "postamenities".
                if (validUserInput()) {
                    if(!selectedPropertyType.equalsIgnoreCase("4")) {
                        ActivityPostProperty.requestPostProperty.setAmenities("");
                        ActivityPostProperty.requestPostProperty.setLocation_advantage("");
                        ActivityPostProperty.requestPostProperty.setFacing("");
                        callbackOnPostFragment.onContinue("postdetail");
                    }else {
                        callbackOnPostFragment.onContinue("postamenities");
                    }
                }
                break;

            case R.id.postpropertydetail_agedateTv:
                showCalendar();
                break;
            case R.id.postpropertydetail_preBtn:
                // Previous needs no validation and leaves the request as it is.
                callbackOnPostFragment.onPrevious("postdetail");
                break;
        }
    }

    /**
     * Sets the type-level rows by property type id. "3" and "6" show every extra commercial row
     * plus possession, then build the commercial "-1" or the residential layout; "4" hides them
     * all and builds the land layout. Any other id changes nothing.
     */
    private void setTypeVisibility(String type){
        if(type.equalsIgnoreCase("3")) {
            postpropertydetail_pantryParent.setVisibility(View.VISIBLE);
            postpropertydetail_cornershopParent.setVisibility(View.VISIBLE);
            postpropertydetail_roadfaceParent.setVisibility(View.VISIBLE);
            postpropertydetail_floorallowParent.setVisibility(View.VISIBLE);
            postpropertydetail_floorallowView.setVisibility(View.VISIBLE);
            postpropertydetail_opensideParent.setVisibility(View.VISIBLE);
            postpropertydetail_opensideView.setVisibility(View.VISIBLE);
            postpropertydetail_roadfacewidthField.setVisibility(View.VISIBLE);
            postpropertydetail_roadfacewidthView.setVisibility(View.VISIBLE);
            postpropertydetail_boundarywallParent.setVisibility(View.VISIBLE);
            postpropertydetail_anyconstructionParent.setVisibility(View.VISIBLE);
            postpropertydetail_possesionMainParent.setVisibility(View.VISIBLE);

            setCommercial("-1");

        }else if(type.equalsIgnoreCase("4")) {
            postpropertydetail_pantryParent.setVisibility(View.GONE);
            postpropertydetail_cornershopParent.setVisibility(View.GONE);
            postpropertydetail_roadfaceParent.setVisibility(View.GONE);
            postpropertydetail_floorallowParent.setVisibility(View.GONE);
            postpropertydetail_floorallowView.setVisibility(View.GONE);
            postpropertydetail_opensideParent.setVisibility(View.GONE);
            postpropertydetail_opensideView.setVisibility(View.GONE);
            postpropertydetail_roadfacewidthField.setVisibility(View.GONE);
            postpropertydetail_roadfacewidthView.setVisibility(View.GONE);
            postpropertydetail_boundarywallParent.setVisibility(View.GONE);
            postpropertydetail_anyconstructionParent.setVisibility(View.GONE);
            postpropertydetail_possesionMainParent.setVisibility(View.GONE);
            setLandAndPlots();
        }else if(type.equalsIgnoreCase("6")) {
            postpropertydetail_pantryParent.setVisibility(View.VISIBLE);
            postpropertydetail_cornershopParent.setVisibility(View.VISIBLE);
            postpropertydetail_roadfaceParent.setVisibility(View.VISIBLE);
            postpropertydetail_floorallowParent.setVisibility(View.VISIBLE);
            postpropertydetail_floorallowView.setVisibility(View.VISIBLE);
            postpropertydetail_opensideParent.setVisibility(View.VISIBLE);
            postpropertydetail_opensideView.setVisibility(View.VISIBLE);
            postpropertydetail_roadfacewidthField.setVisibility(View.VISIBLE);
            postpropertydetail_roadfacewidthView.setVisibility(View.VISIBLE);
            postpropertydetail_boundarywallParent.setVisibility(View.VISIBLE);
            postpropertydetail_anyconstructionParent.setVisibility(View.VISIBLE);
            postpropertydetail_possesionMainParent.setVisibility(View.VISIBLE);

            setResidentail(true);

        }
    }

    /**
     * Hides housing, possession, and the bedroom, bathroom, balcony, floor, floor-number and
     * flooring rows with their separators. It keeps ownership visible and hides furnish.
     */
    private void setLandAndPlots(){
        housingParent.setVisibility(View.GONE);
        postpropertydetail_possesionMainParent.setVisibility(View.GONE);
        bedroomParent.setVisibility(View.GONE);
        bathroomParent.setVisibility(View.GONE);
        balconyParent.setVisibility(View.GONE);
        floorParent.setVisibility(View.GONE);
        floornumberParent.setVisibility(View.GONE);
        flooringParent.setVisibility(View.GONE);
        postpropertydetail_bedroomView.setVisibility(View.GONE);
        postpropertydetail_bathroomView.setVisibility(View.GONE);
        postpropertydetail_balconyView.setVisibility(View.GONE);
        postpropertydetail_floorView.setVisibility(View.GONE);
        postpropertydetail_foornumberView.setVisibility(View.GONE);
        postpropertydetail_flooringView.setVisibility(View.GONE);
        postpropertydetail_ownershipParent.setVisibility(View.VISIBLE);
        postpropertydetail_ownershipView.setVisibility(View.VISIBLE);
        furnishedParent.setVisibility(View.GONE);


        // The measurement adapter is rebuilt with only area_11. setLandAndPlotsRequesst later
        // reads getInput from this new instance.
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValues = responsePostPropertySet.getArea();
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValuesnew = new ArrayList<>();
        for (int i = 0; i < responsePostPropertySetValues.size(); i++) {
            if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_11")) {
                responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
            }
        }
        if (responsePostPropertySetValuesnew != null && responsePostPropertySetValuesnew.size() > 0) {
            measurementList.setLayoutManager(new LinearLayoutManager(context));
            adapterPostDetailMeasurement = new AdapterPostDetailMeasurement(context, responsePostPropertySetValuesnew);
            measurementList.setAdapter(adapterPostDetailMeasurement);
        } else {
            measurementList.setVisibility(View.GONE);
        }
    }

    /**
     * Shows housing, possession, bedroom, floor, floor-number, flooring, ownership and furnish
     * rows. Bathroom and balcony depend on iscat, the same flag setResidentailRequest receives.
     */
    private void setResidentail(boolean iscat){

        housingParent.setVisibility(View.VISIBLE);
        postpropertydetail_possesionMainParent.setVisibility(View.VISIBLE);
        bedroomParent.setVisibility(View.VISIBLE);

        if(iscat) {
            balconyParent.setVisibility(View.VISIBLE);
            bathroomParent.setVisibility(View.VISIBLE);
        }else {
            balconyParent.setVisibility(View.GONE);
            bathroomParent.setVisibility(View.GONE);
        }


        floorParent.setVisibility(View.VISIBLE);
        floornumberParent.setVisibility(View.VISIBLE);
        flooringParent.setVisibility(View.VISIBLE);
        postpropertydetail_bedroomView.setVisibility(View.VISIBLE);

        if(iscat) {
            postpropertydetail_bathroomView.setVisibility(View.VISIBLE);
            postpropertydetail_balconyView.setVisibility(View.VISIBLE);
        }else {
            postpropertydetail_bathroomView.setVisibility(View.GONE);
            postpropertydetail_balconyView.setVisibility(View.GONE);
        }
        postpropertydetail_floorView.setVisibility(View.VISIBLE);
        postpropertydetail_foornumberView.setVisibility(View.VISIBLE);
        postpropertydetail_flooringView.setVisibility(View.VISIBLE);
        postpropertydetail_ownershipParent.setVisibility(View.VISIBLE);
        postpropertydetail_ownershipView.setVisibility(View.VISIBLE);
        furnishedParent.setVisibility(View.VISIBLE);

        // The measurement adapter is rebuilt with every area entry except area_11, the set
        // setResidentailRequest sends.
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValues = responsePostPropertySet.getArea();
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValuesnew = new ArrayList<>();
        for (int i = 0; i < responsePostPropertySetValues.size(); i++) {
            if (!responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_11")) {
                responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
            }
        }
        if (responsePostPropertySetValuesnew != null && responsePostPropertySetValuesnew.size() > 0) {
            measurementList.setLayoutManager(new LinearLayoutManager(context));
            adapterPostDetailMeasurement = new AdapterPostDetailMeasurement(context, responsePostPropertySetValuesnew);
            measurementList.setAdapter(adapterPostDetailMeasurement);
        } else {
            measurementList.setVisibility(View.GONE);
        }
    }

    /**
     * Narrows the layout for a subcategory id. Each case hides all extra commercial rows through
     * commonSubCat, shows its own and picks the residential, land, commercial or commercial-land
     * layout; setSubCatRequest writes the matching fields. Unknown ids leave the layout unchanged.
     */
    private void setSubCatVisibility(String subcat){
        switch (subcat){
            case "1":
            case "2":
            case "3":
            case "4":
            case "6":

                commonSubCat();
                setResidentail(true);
                break;

            case "5":
            case "22":
                commonSubCat();
                setLandAndPlots();
                break;

            case "8":
            case "15":
                commonSubCat();
                // Subcategories 8 and 15 (and 9 below) show pantry and possession over the
                // commercial layout with area_1, area_2 and area_3.
                postpropertydetail_pantryParent.setVisibility(View.VISIBLE);
                postpropertydetail_possesionMainParent.setVisibility(View.VISIBLE);
                setCommercial("1");
                break;

            case "9":
                commonSubCat();
                postpropertydetail_pantryParent.setVisibility(View.VISIBLE);
                postpropertydetail_possesionMainParent.setVisibility(View.VISIBLE);
                setCommercial("1");
                break;

            case "10":
            case "11":
                commonSubCat();
                // Subcategories 10 and 11 show corner shop and road facing, the two groups
                // setSubCatRequest reads for them.
                postpropertydetail_cornershopParent.setVisibility(View.VISIBLE);
                postpropertydetail_roadfaceParent.setVisibility(View.VISIBLE);
                postpropertydetail_possesionMainParent.setVisibility(View.VISIBLE);
                setCommercial("1");
                break;

            case "12":

                commonSubCat();
                // Subcategory 12 hides floors, bathroom, furnish and possession, shows boundary
                // wall and road width, and then the commercial-land layout keeps only area_11.
                floorParent.setVisibility(View.GONE);
                floornumberParent.setVisibility(View.GONE);
                flooringParent.setVisibility(View.GONE);
                postpropertydetail_floorView.setVisibility(View.GONE);
                postpropertydetail_foornumberView.setVisibility(View.GONE);
                postpropertydetail_flooringView.setVisibility(View.GONE);
                postpropertydetail_boundarywallParent.setVisibility(View.VISIBLE);
                postpropertydetail_possesionMainParent.setVisibility(View.GONE);
                postpropertydetail_roadfacewidthField.setVisibility(View.VISIBLE);
                postpropertydetail_roadfacewidthView.setVisibility(View.VISIBLE);

                bathroomParent.setVisibility(View.GONE);
                postpropertydetail_bathroomView.setVisibility(View.GONE);
                furnishedParent.setVisibility(View.GONE);
                setCommercialLand("0");
                break;

            case "13":
                commonSubCat();
                // Subcategory 13 shows open sides, road width and boundary wall over the
                // commercial layout. Floor allowed stays hidden by commonSubCat.
                postpropertydetail_opensideParent.setVisibility(View.VISIBLE);
                postpropertydetail_opensideView.setVisibility(View.VISIBLE);
                postpropertydetail_roadfacewidthField.setVisibility(View.VISIBLE);
                postpropertydetail_roadfacewidthView.setVisibility(View.VISIBLE);
                postpropertydetail_boundarywallParent.setVisibility(View.VISIBLE);
                postpropertydetail_possesionMainParent.setVisibility(View.VISIBLE);
                setCommercial("1");
                break;


            case "14":
                commonSubCat();
                // Subcategory 14 builds the commercial-land layout first, then hides floors,
                // bathroom and furnish on top of it, and adds construction, boundary wall and road
                // width.
                setCommercialLand("0");
                floorParent.setVisibility(View.GONE);
                floornumberParent.setVisibility(View.GONE);
                flooringParent.setVisibility(View.GONE);
                postpropertydetail_floorView.setVisibility(View.GONE);
                postpropertydetail_foornumberView.setVisibility(View.GONE);
                postpropertydetail_flooringView.setVisibility(View.GONE);
                bathroomParent.setVisibility(View.GONE);
                postpropertydetail_bathroomView.setVisibility(View.GONE);
                furnishedParent.setVisibility(View.GONE);
                postpropertydetail_anyconstructionParent.setVisibility(View.VISIBLE);
                postpropertydetail_boundarywallParent.setVisibility(View.VISIBLE);
                postpropertydetail_possesionMainParent.setVisibility(View.GONE);
                postpropertydetail_roadfacewidthField.setVisibility(View.VISIBLE);
                postpropertydetail_roadfacewidthView.setVisibility(View.VISIBLE);
                break;

            case "16":
                commonSubCat();
                // Subcategory 16 starts from the commercial-land layout with area_1, area_2 and
                // area_3, then shows floors, bathroom, furnish, road width and possession again.
                setCommercialLand("1");
                floorParent.setVisibility(View.VISIBLE);
                floornumberParent.setVisibility(View.VISIBLE);
                flooringParent.setVisibility(View.VISIBLE);
                postpropertydetail_floorView.setVisibility(View.VISIBLE);
                postpropertydetail_foornumberView.setVisibility(View.VISIBLE);
                postpropertydetail_flooringView.setVisibility(View.VISIBLE);
                bathroomParent.setVisibility(View.VISIBLE);
                postpropertydetail_bathroomView.setVisibility(View.VISIBLE);
                furnishedParent.setVisibility(View.VISIBLE);
                postpropertydetail_roadfacewidthField.setVisibility(View.VISIBLE);
                postpropertydetail_roadfacewidthView.setVisibility(View.VISIBLE);
                postpropertydetail_possesionMainParent.setVisibility(View.VISIBLE);

                break;
        }
    }

    // common layout change
    private void commonSubCat(){
        // Hides every extra commercial row and its separator. It does not touch the possession,
        // room, floor or furnish rows, which each layout method sets itself.
        postpropertydetail_pantryParent.setVisibility(View.GONE);
        postpropertydetail_cornershopParent.setVisibility(View.GONE);
        postpropertydetail_roadfaceParent.setVisibility(View.GONE);
        postpropertydetail_floorallowParent.setVisibility(View.GONE);
        postpropertydetail_floorallowView.setVisibility(View.GONE);
        postpropertydetail_opensideParent.setVisibility(View.GONE);
        postpropertydetail_opensideView.setVisibility(View.GONE);
        postpropertydetail_roadfacewidthField.setVisibility(View.GONE);
        postpropertydetail_roadfacewidthView.setVisibility(View.GONE);
        postpropertydetail_boundarywallParent.setVisibility(View.GONE);
        postpropertydetail_anyconstructionParent.setVisibility(View.GONE);
    }

    private void setCommercialLand(String type){
        // Shows floor-allowed, open-side and ownership rows and hides bedroom and balcony. Floor,
        // bathroom and furnish rows are left for the calling case to set.
        postpropertydetail_floorallowParent.setVisibility(View.VISIBLE);
        postpropertydetail_floorallowView.setVisibility(View.VISIBLE);
        postpropertydetail_opensideParent.setVisibility(View.VISIBLE);
        postpropertydetail_opensideView.setVisibility(View.VISIBLE);

        bedroomParent.setVisibility(View.GONE);
        balconyParent.setVisibility(View.GONE);
        postpropertydetail_bedroomView.setVisibility(View.GONE);
        postpropertydetail_balconyView.setVisibility(View.GONE);
        postpropertydetail_ownershipParent.setVisibility(View.VISIBLE);
        postpropertydetail_ownershipView.setVisibility(View.VISIBLE);

        // Type "0" keeps only area_11; any other value keeps area_1, area_2 and area_3, the same
        // filter setCommercialLandRequest applies.
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValues = responsePostPropertySet.getArea();
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValuesnew = new ArrayList<>();
        for (int i = 0; i < responsePostPropertySetValues.size(); i++) {
            if(type.equalsIgnoreCase("0")){
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_11")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
            }else {
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_1")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_2")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_3")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
            }
        }
        if (responsePostPropertySetValuesnew != null && responsePostPropertySetValuesnew.size() > 0) {
            measurementList.setLayoutManager(new LinearLayoutManager(context));
            adapterPostDetailMeasurement = new AdapterPostDetailMeasurement(context, responsePostPropertySetValuesnew);
            measurementList.setAdapter(adapterPostDetailMeasurement);
        } else {
            measurementList.setVisibility(View.GONE);
        }
    }

    private void setCommercial(String subcat){

        // Shows bathroom, floors, flooring, ownership and furnish and hides bedroom and balcony,
        // then rebuilds the measurement adapter filtered by subcat with the same rules as
        // setCommercialRequest.
        bedroomParent.setVisibility(View.GONE);
        bathroomParent.setVisibility(View.VISIBLE);
        balconyParent.setVisibility(View.GONE);
        floorParent.setVisibility(View.VISIBLE);
        floornumberParent.setVisibility(View.VISIBLE);
        flooringParent.setVisibility(View.VISIBLE);
        postpropertydetail_bedroomView.setVisibility(View.GONE);
        postpropertydetail_bathroomView.setVisibility(View.VISIBLE);
        postpropertydetail_balconyView.setVisibility(View.GONE);
        postpropertydetail_floorView.setVisibility(View.VISIBLE);
        postpropertydetail_foornumberView.setVisibility(View.VISIBLE);
        postpropertydetail_flooringView.setVisibility(View.VISIBLE);
        postpropertydetail_ownershipParent.setVisibility(View.VISIBLE);
        postpropertydetail_ownershipView.setVisibility(View.VISIBLE);
        furnishedParent.setVisibility(View.VISIBLE);

        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValues = responsePostPropertySet.getArea();
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValuesnew = new ArrayList<>();
        for (int i = 0; i < responsePostPropertySetValues.size(); i++) {
            // "-1" keeps area_1, area_2, area_3 and area_11; "0" keeps area_2, area_3 and area_11;
            // any other value keeps area_1, area_2 and area_3.
            if(!subcat.equalsIgnoreCase("-1")) {
                if (subcat.equalsIgnoreCase("0")) {
                    if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_2")) {
                        responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                    }
                    if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_3")) {
                        responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                    }
                    if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_11")) {
                        responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                    }
                } else {
                    if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_1")) {
                        responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                    }
                    if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_2")) {
                        responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                    }
                    if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_3")) {
                        responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                    }
                }

            }else {
                // housingParent is hidden inside the loop, so it changes only when the area list
                // has at least one entry.
                housingParent.setVisibility(View.GONE);
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_1")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_2")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_3")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_11")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
            }
        }
        if (responsePostPropertySetValuesnew != null && responsePostPropertySetValuesnew.size() > 0) {
            measurementList.setLayoutManager(new LinearLayoutManager(context));
            adapterPostDetailMeasurement = new AdapterPostDetailMeasurement(context, responsePostPropertySetValuesnew);
            measurementList.setAdapter(adapterPostDetailMeasurement);
        } else {
            measurementList.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the same rows as setCommercial, but keeps area_2 and area_3 for every subcat and lets
     * subcat decide only the extras. "0" and "-1" add area_11, any other value adds area_1, and
     * "-1" also hides housing.
     */
    private void setCommercialSecond(String subcat){
        bedroomParent.setVisibility(View.GONE);
        bathroomParent.setVisibility(View.VISIBLE);
        balconyParent.setVisibility(View.GONE);
        floorParent.setVisibility(View.VISIBLE);
        floornumberParent.setVisibility(View.VISIBLE);
        flooringParent.setVisibility(View.VISIBLE);
        postpropertydetail_bedroomView.setVisibility(View.GONE);
        postpropertydetail_bathroomView.setVisibility(View.VISIBLE);
        postpropertydetail_balconyView.setVisibility(View.GONE);
        postpropertydetail_floorView.setVisibility(View.VISIBLE);
        postpropertydetail_foornumberView.setVisibility(View.VISIBLE);
        postpropertydetail_flooringView.setVisibility(View.VISIBLE);
        postpropertydetail_ownershipParent.setVisibility(View.VISIBLE);
        postpropertydetail_ownershipView.setVisibility(View.VISIBLE);
        furnishedParent.setVisibility(View.VISIBLE);

        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValues = responsePostPropertySet.getArea();
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValuesnew = new ArrayList<>();
        for (int i = 0; i < responsePostPropertySetValues.size(); i++) {
            if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_2")) {
                responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
            }
            if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_3")) {
                responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
            }
            if(!subcat.equalsIgnoreCase("-1")) {
                if (subcat.equalsIgnoreCase("0")) {

                    if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_11")) {
                        responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                    }

                } else {

                    if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_1")) {
                        responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                    }

                }

            }else {
                housingParent.setVisibility(View.GONE);
                if (responsePostPropertySetValues.get(i).getId().equalsIgnoreCase("area_11")) {
                    responsePostPropertySetValuesnew.add(responsePostPropertySetValues.get(i));
                }
            }
        }
        // An empty filtered list hides the measurement list instead of building an adapter, so
        // adapterPostDetailMeasurement keeps its previous instance.
        if (responsePostPropertySetValuesnew != null && responsePostPropertySetValuesnew.size() > 0) {
            measurementList.setLayoutManager(new LinearLayoutManager(context));
            adapterPostDetailMeasurement = new AdapterPostDetailMeasurement(context, responsePostPropertySetValuesnew);
            measurementList.setAdapter(adapterPostDetailMeasurement);
        } else {
            measurementList.setVisibility(View.GONE);
        }
    }

}
