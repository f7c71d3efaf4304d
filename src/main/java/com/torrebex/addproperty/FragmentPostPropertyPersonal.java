/*
 * Collects the contact part of a property listing (owner type, contact name and number, state,
 * city and locality) and copies it into the shared request object held by ActivityPostProperty.
 * When the view is created, the state list and owner-type choices come from the serialized
 * "postpropertyset" argument. The name, mobile number and any saved state are prefilled from
 * preferences. Picking a state posts to the city endpoint and refills the city dropdown, and the
 * locality comes back from ActivityLocality through onActivityResult. Continue runs validUserInput
 * and tells the host through CallbackOnPostFragment.onContinue("postpersonal") only when every
 * check passes.
 */
package com.torrebex.addproperty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.torrebex.profile.ResponseCity;
import com.torrebex.utils.Pref;
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.ArrayList;
import java.util.Map;

public class FragmentPostPropertyPersonal extends Fragment implements View.OnClickListener {

    @BindView(R.id.postpropertypersonal_continueBtn)
    Button continueBtn;
    @BindView(R.id.postpropertypersonal_usertypeParent)
    LinearLayout userTypeParent;
    @BindView(R.id.postpropertypersonal_usertypeGroup)
    RadioGroup userTypeRadio;
    @BindView(R.id.postpropertypersonal_personnameField)
    EditText contactNameField;
    @BindView(R.id.postpropertypersonal_personnumberField)
    EditText contactNumberField;
    @BindView(R.id.postpropertypersonal_localityField)
    TextView contactLocalityField;
    @BindView(R.id.postpropertypersonal_stateParent)
    RelativeLayout stateParent;
    @BindView(R.id.postpropertypersonal_stateSpinner)
    AutoCompleteTextView actvState;
    @BindView(R.id.postpropertypersonal_cityParent)
    RelativeLayout cityParent;
    @BindView(R.id.postpropertypersonal_citySpinner)
    AutoCompleteTextView actvCity;
    @BindView(R.id.postpropertypersonal_cityTv)
    TextView cityTv;
    @BindView(R.id.postpropertypersonal_stateTv)
    TextView stateTv;
    @BindView(R.id.postpropertypersonal_progressbarparent)
    RelativeLayout mainProgress;
    private CallbackOnPostFragment callbackOnPostFragment;
    private Context context;
    /**
     * Form options from the "postpropertyset" argument; its state list is index-aligned with
     * stateNameList, and its I_am_as list with the radio button ids.
     */
    private ResponsePostPropertySet responsePostPropertySet;
    /**
     * Cities of the last state whose fetch succeeded, in the same order as cityNameList, so an
     * index found by name in one list reads the id from the other.
     */
    private ArrayList<ResponsePostPropertySetValue> responseCityDatas;
    private VolleySingleton volleySingleton;
    private Pref pref;
    /**
     * Set only when a city fetch for that state returns code 200, so a state shown in the field
     * without a successful load still fails validation.
     */
    private String selectedStateId = "";
    /**
     * Cleared whenever another state is picked, so a city of the old state never survives a state
     * change.
     */
    private String selectedCityId = "";
    /**
     * Filled only from the locality screen's result; while it is empty, Continue is blocked.
     */
    private String lastLocPlace = "";
    /**
     * Coordinates are kept as the strings received and passed on unparsed.
     */
    private String lastLocLat = "";
    private String lastLocLng = "";

    /**
     * Text of the checked owner-type button; as a field it keeps its value across validation
     * calls.
     */
    private String selectedOwnerType = "";

    /**
     * Names shown in the dropdowns; position i matches entry i of the backing state or city list.
     */
    ArrayList<String> stateNameList = new ArrayList<>();
    ArrayList<String> cityNameList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_postpropertypersonal, container, false);
        ButterKnife.bind(this, view);
        volleySingleton = VolleySingleton.getInstance();
        pref = Appcontroller.getPref();
        // Order matters: setData reads the set that getData loads from the arguments.
        getData();
        setData();
        manageView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host activity implements CallbackOnPostFragment;
        // the context is kept for adapters, toasts and snackbars.
        callbackOnPostFragment = (CallbackOnPostFragment) context;
        this.context = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs when the page becomes visible, and it can be called before the fragment is attached
        // or its views are bound, so any exception from hiding the keyboard is ignored.
        if (isVisibleToUser) {
            try {
                Templates.hideKeyBoard(context, continueBtn);
            } catch (Exception ex) {
            }
        }
    }

    private void getData() {
        try {
            // A missing arguments bundle or a value of another type throws here; the exception is
            // swallowed and responsePostPropertySet stays null.
            responsePostPropertySet = (ResponsePostPropertySet) getArguments().getSerializable("postpropertyset");
        } catch (Exception ex) {
        }
    }

    private void manageView() {
        continueBtn.setOnClickListener(this);
        stateParent.setOnClickListener(this);
        cityParent.setOnClickListener(this);
        contactLocalityField.setOnClickListener(this);
        actvState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position is found from the chosen text rather than the adapter position,
                    // because in a filtered adapter that position counts only the visible
                    // suggestions; with duplicate names the first match wins.
                    if (!actvState.getText().toString().equals("")) {
                        int pos = stateNameList.indexOf(actvState.getText().toString());
                        // The old city is cleared before the new list loads; selectedStateId
                        // changes only once getCity succeeds.
                        actvCity.setText("");
                        selectedCityId = "";
                        getCity(responsePostPropertySet.getState().get(pos).getId(), responsePostPropertySet.getState().get(pos).getValue());
                    } else {
                        // An empty field clears the label and shows the mandatory hint instead.
                        stateTv.setText("");
                        /*mandatory field*/
                        stateTv.setHint("State " + getActivity().getResources().getString(R.string.mandate));
                    }
                } catch (Exception ex) {
                }
            }
        });
        // Opens the suggestions on any focus change, so the full list appears without typing.
        actvState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                actvState.showDropDown();
            }
        });
        actvCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                actvCity.showDropDown();
            }
        });
        // Tapping a field that already has focus fires no focus change, so clicks open the list
        // too.
        actvState.setOnClickListener(v -> actvState.showDropDown());
        actvCity.setOnClickListener(v -> actvCity.showDropDown());
        actvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    /*hide keyboard*/
                    if (getActivity().getCurrentFocus() != null) {
                        InputMethodManager inputManager = (InputMethodManager)
                                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    if (!actvCity.getText().toString().equals("")) {
                        // Looked up by name for the same reason as the state; selectedCityId and
                        // the label both come from the matching entry.
                        int pos = cityNameList.indexOf(actvCity.getText().toString());
                        selectedCityId = responseCityDatas.get(pos).getId();
                        cityTv.setText(responseCityDatas.get(pos).getValue());
                    } else {
                        selectedCityId = "";
                        cityTv.setText("");
                        /*mandatory field*/
                        cityTv.setHint("City " + getActivity().getResources().getString(R.string.mandate));
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    private void setData() {
        stateNameList.clear();
        // Entry i of the name list is state i of the set, which the name-to-index lookups rely on.
        for (int i = 0; i < responsePostPropertySet.getState().size(); i++) {
            stateNameList.add(responsePostPropertySet.getState().get(i).getValue());
        }
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, stateNameList);
        actvState.setAdapter(stateAdapter);
        // Threshold 1 starts filtering from the first typed character.
        actvState.setThreshold(1);
        /*preselect the saved state*/
        if (!Appcontroller.getPref().getString("state_id", "").equalsIgnoreCase("")) {
            for (int i = 0; i < responsePostPropertySet.getState().size(); i++) {
                if (responsePostPropertySet.getState().get(i).getId().equalsIgnoreCase(Appcontroller.getPref().getString("state_id", ""))) {
                    actvState.setText(responsePostPropertySet.getState().get(i).getValue());
                    // pos is looked up by name, so it equals i unless an earlier state has the
                    // same name.
                    int pos = stateNameList.indexOf(actvState.getText().toString());
                    getCity(responsePostPropertySet.getState().get(pos).getId(), responsePostPropertySet.getState().get(pos).getValue());
                    break;
                }
            }
        }
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValue = responsePostPropertySet.getI_am_as();
        // With no owner types the whole section is hidden, which also turns off the owner-type
        // check in validUserInput.
        if (responsePostPropertySetValue != null && responsePostPropertySetValue.size() > 0) {
            addRadioButtons(responsePostPropertySetValue);
        } else {
            userTypeParent.setVisibility(View.GONE);
        }
        // Contact fields are prefilled from the stored profile and can still be edited.
        contactNameField.setText(pref.getString("name", ""));
        contactNumberField.setText(pref.getString("mobile", ""));
    }

    public void addRadioButtons(ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValue) {
        // Each button's view id is its list index (0, 1, 2, ...), and validUserInput compares
        // getCheckedRadioButtonId against it to read the value back.
        for (int i = 0; i < responsePostPropertySetValue.size(); i++) {
            RadioButton rdbtn = new RadioButton(context);
            rdbtn.setId(i);
            rdbtn.setText(responsePostPropertySetValue.get(i).getValue());
            userTypeRadio.addView(rdbtn);
        }
    }

    private void getCity(final String stateId, final String stateName) {
        // Shows the loader, then posts stateId. On code 200 it commits the state, rebuilds the
        // city list and adapter, and 100 ms later preselects the saved city_id if it is among the
        // results.
        loaderVisible();
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        StringRequest citylistRequest = new StringRequest(Request.Method.POST, "https://www.property-portal.example/api/information/allCityOfState", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ResponseCity responseCity = Appcontroller.getGsonObject().fromJson(response, ResponseCity.class);
                    if (responseCity != null) {
                        // Only 200 commits the state. 201 shows the server's status text and any
                        // other code shows a generic message, and both leave the previous state
                        // selection in place.
                        if (responseCity.getResponsecode().equalsIgnoreCase("200")) {
                            selectedStateId = stateId;
                            stateTv.setText(stateName);
                            responseCityDatas = responseCity.getAll_city();
                            if (responseCityDatas != null && responseCityDatas.size() > 0) {
                                cityNameList.clear();
                                for (int i = 0; i < responseCityDatas.size(); i++) {
                                    cityNameList.add(responseCityDatas.get(i).getValue());
                                }
                                ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, cityNameList);
                                actvCity.setAdapter(cityAdapter);
                                actvCity.setThreshold(1);
                                // Handler() binds to the calling thread's looper; Volley delivers
                                // responses on the main thread, so the preselect runs there after
                                // 100 ms.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        /*preselect the saved city*/
                                        if (!Appcontroller.getPref().getString("city_id", "").equalsIgnoreCase("")) {
                                            // Stops at the first id match; if nothing matches, the
                                            // city stays empty.
                                            for (int i = 0; i < responseCityDatas.size(); i++) {
                                                if (responseCityDatas.get(i).getId().equalsIgnoreCase(Appcontroller.getPref().getString("city_id", ""))) {
                                                    actvCity.setText(responseCityDatas.get(i).getValue());
                                                    selectedCityId = responseCityDatas.get(i).getId();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }, 100);

                            }
                        } else if (responseCity.getResponsecode().equalsIgnoreCase("201")) {
                            //showing error message
                            Templates.showSnackBar(context, responseCity.getStatus(), getActivity().findViewById(R.id.postproperty_tabpager), false, false);
                        } else {
                            //showing error message
                            Templates.showSnackBar(context, getString(R.string.somethingwrong), getActivity().findViewById(R.id.postproperty_tabpager), false, false);
                        }
                    }
                } catch (Exception ex) {
                }
                // Sits outside the try, so the loader is hidden even when parsing or the UI update
                // throws.
                loaderGone();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loaderGone();
                try {
                    // Only timeouts and lost connections give the user feedback; other Volley
                    // errors just hide the loader.
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                return Requestsetup.cityRequest(stateId);
            }
        };
        // The first timeout is 6000 ms, with up to 4 retries, and each retry adds 1.5 times the
        // current timeout: 6000, 15000, 37500, 93750, then 234375 ms over the five attempts.
        citylistRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5F));
        VolleySingleton.getInstance().addToRequestQueue(context, citylistRequest, "statecity");
    }

    /*Validating user data*/
    private boolean validUserInput(String contactName, String contactNumber) {
        // Checks run in a fixed order and stop at the first failure, each with its own snackbar:
        // owner type, name, number, state, city, then locality.
        ArrayList<ResponsePostPropertySetValue> responsePostPropertySetValue = responsePostPropertySet.getI_am_as();
        if (responsePostPropertySetValue != null && responsePostPropertySetValue.size() > 0) {
            // -1 means no button in the group is checked.
            if (userTypeRadio.getCheckedRadioButtonId() == -1) {
                // no radio buttons are checked
                Templates.showSnackBar(context, getString(R.string.postvalidation_ownertype), getActivity().findViewById(R.id.postproperty_tabpager), true, false);
                return false;
            } else {
                // one of the radio buttons is checked
                for (int i = 0; i < responsePostPropertySetValue.size(); i++) {
                    // Matching works because addRadioButtons gave each button its list index as
                    // id.
                    if (userTypeRadio.getCheckedRadioButtonId() == i) {
                        selectedOwnerType = responsePostPropertySetValue.get(i).getValue();
                    }
                }
            }
        }
        // selectedOwnerType is a field, so it keeps its last value between calls unless a checked
        // button overwrites it. With no owner-type list the section is hidden and none is asked.
        if (userTypeParent.getVisibility() == View.VISIBLE && selectedOwnerType.equalsIgnoreCase("")) {
            Templates.showSnackBar(context, getString(R.string.postvalidation_ownertype), getActivity().findViewById(R.id.postproperty_tabpager), true, false);
            return false;
        } else if (contactName.equalsIgnoreCase("")) {
            Templates.showSnackBar(context, getString(R.string.postvalidation_emptyname), getActivity().findViewById(R.id.postproperty_tabpager), true, false);
            return false;
        } else if (contactNumber.equalsIgnoreCase("")) {
            Templates.showSnackBar(context, getString(R.string.postvalidation_emptynumber), getActivity().findViewById(R.id.postproperty_tabpager), true, false);
            return false;
        } else if (contactNumber.length() < 10) {
            Templates.showSnackBar(context, getString(R.string.postvalidation_invalidnumber), getActivity().findViewById(R.id.postproperty_tabpager), true, false);
            return false;
        } else if (selectedStateId.equals("")) {
            Templates.showSnackBar(context, getString(R.string.postvalidation_emptstate), getActivity().findViewById(R.id.postproperty_tabpager), true, false);
            return false;
        } else if (selectedCityId.equals("")) {
            Templates.showSnackBar(context, getString(R.string.postvalidation_emptcity), getActivity().findViewById(R.id.postproperty_tabpager), true, false);
            return false;
        } else if (lastLocPlace.equals("")) {
            Templates.showSnackBar(context, getString(R.string.postvalidation_emptylocality), getActivity().findViewById(R.id.postproperty_tabpager), true, false);
            return false;
        } else {
            // On success the values go into the static requestPostProperty on
            // ActivityPostProperty; selectedOwnerType is empty when the owner-type section is
            // hidden.
            ActivityPostProperty.requestPostProperty.setContact_name(contactName);
            ActivityPostProperty.requestPostProperty.setContact_phone(contactNumber);
            ActivityPostProperty.requestPostProperty.setI_am_as(selectedOwnerType);
            ActivityPostProperty.requestPostProperty.setState_id(selectedStateId);
            ActivityPostProperty.requestPostProperty.setCity_id(selectedCityId);
            ActivityPostProperty.requestPostProperty.setLocality(lastLocPlace);
            ActivityPostProperty.requestPostProperty.setLoc_lat(lastLocLat);
            ActivityPostProperty.requestPostProperty.setLoc_long(lastLocLng);
        }
        return true;
    }

    /*SHOW LOADER*/
    private void loaderVisible() {
        // Also called from network callbacks; any exception from the view call is swallowed.
        try {
            mainProgress.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }

    /*HIDE LOADER*/
    private void loaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.postpropertypersonal_continueBtn:
                // Both fields are trimmed first, so whitespace-only input counts as empty.
                if (validUserInput(contactNameField.getText().toString().trim(), contactNumberField.getText().toString().trim())) {
                    callbackOnPostFragment.onContinue("postpersonal");
                }
                break;
            case R.id.postpropertypersonal_localityField:
                Intent i = new Intent(new Intent(context, ActivityLocality.class));
                // 1951 is the request code that onActivityResult matches before it accepts the
                // locality.
                startActivityForResult(i, 1951);
                // Applies the slide animation to the activity change just started.
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the earlier locality untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1951) {
                try {
                    // A null data intent or missing extras throws inside the try and is ignored.
                    lastLocPlace = data.getExtras().getString("location");
                    contactLocalityField.setText(lastLocPlace);
                    lastLocLat = data.getExtras().getString("latitude");
                    lastLocLng = data.getExtras().getString("longitude");
                } catch (Exception ex) {
                }
            }
        }
    }
}
