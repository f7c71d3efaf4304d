/*
 * Loads the user's alert delivery mode (email, SMS or both) from the server, shows it in a spinner
 * and posts a changed mode back. onCreate calls getAlertSettings; on code 200 that stores the
 * returned mode under the preference key "alertsettype", then updateView fills the spinner and
 * manageView selects the stored mode and wires the listeners. The field selectedType is state
 * shared by the spinner listener, the submit check and both requests' parameters.
 * updateAlertSettings writes the mode back to the preference only when the server answers 200, and
 * a retry text reloads the settings after a failed load.
 */
package com.torrebex.managealert;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.torrebex.searchproperty.ResponseSearchProperty;
import com.torrebex.utils.Templates;
import com.torrebex.volley.CommonResponse;
import com.torrebex.volley.CommonResponseAlert;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.ArrayList;
import java.util.Map;

public class ActivityManageAlert extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.commontoolbar_backparent) RelativeLayout backParent;
    @BindView(R.id.commontoolbar_titleTv) TextView titleTv;

    @BindView(R.id.mangealert_alertypeParent) RelativeLayout alertypeParent;
    @BindView(R.id.mangealert_alerttypeTv) TextView alertypeTv;
    @BindView(R.id.mangealert_alerttypeSpinner) Spinner alertypeSpinner;
    @BindView(R.id.mangealert_submitBtn) Button submitBtn;

    @BindView(R.id.mangealert_progressbarparent) RelativeLayout loaderParent;
    @BindView(R.id.managealert_mainview) LinearLayout managealert_mainview;
    @BindView(R.id.mangealert_noconnectionParent)
    LinearLayout managealert_noconnectionParent;
    @BindView(R.id.mangealert_noconnectionretryTv)
    TextView managealert_noconnectionretryTv;


    private VolleySingleton volleySingleton;
    /**
     * Order matters: onItemSelected maps position 0 to email, 1 to sms and 2 to both.
     */
    ArrayList<String> alertTypes = new ArrayList<>();

    /**
     * Empty until manageView copies the stored mode; while empty, the submit button does nothing.
     */
    private String selectedType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managealert);
        ButterKnife.bind(this);
        backParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        });
        titleTv.setText(getString(R.string.mangealert_title));
        managealert_noconnectionretryTv.setOnClickListener(this);
        // The main view stays hidden from here until a load response calls updateView.
        getAlertSettings();
    }

    /**
     * Runs only from the load response, so the spinner and its listeners exist only after a
     * successful load.
     */
    private void updateView() {
        managealert_noconnectionParent.setVisibility(View.GONE);
        managealert_mainview.setVisibility(View.VISIBLE);

        alertTypes.add("Only Email");
        alertTypes.add("Only SMS");
        alertTypes.add("Both - SMS and Email");

        final AdapterSpinnerAlertType adapterSpinnerAlertType=new AdapterSpinnerAlertType(this,R.layout.spinner_item,alertTypes);
        alertypeSpinner.setAdapter(adapterSpinnerAlertType);

        volleySingleton = VolleySingleton.getInstance();

        // Listeners and the initial selection are set after the adapter, so the selection has
        // items to point at.
        manageView();

    }

    private void manageView() {

        alertypeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the whole row opens the spinner's dropdown, not just the spinner itself.
                alertypeSpinner.performClick();
            }
        });

        alertypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Turns the position into the server's value, e.g. position 1 shows "Only SMS" and
                // sets "sms"; other positions leave selectedType unchanged.
                try
                {
                    alertypeTv.setText(alertTypes.get(position));
                    if(position==0)
                    {
                        selectedType="email";
                    }else if(position==1)
                    {
                        selectedType="sms";
                    }else if(position==2)
                    {
                        selectedType="both";
                    }

                }catch(Exception e){}
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!selectedType.equalsIgnoreCase(""))
                {
                    // Case-insensitive comparison with the stored mode: with "email" stored,
                    // picking "Only Email" shows the toast and sends nothing.
                    if(!selectedType.equalsIgnoreCase(Appcontroller.getPref().getString("alertsettype","")))
                    {
                        updateAlertSettings();
                    }else
                    {
                        Toast.makeText(ActivityManageAlert.this,"Please change alert type.",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


        // An empty mode from the server is treated as both.
        if(TextUtils.isEmpty(Appcontroller.getPref().getString("alertsettype","")))
        {
            Appcontroller.getPref().setString("alertsettype","both");
        }

        // Any stored value other than both or email, such as "sms" or an unknown string, selects
        // position 1.
        if(Appcontroller.getPref().getString("alertsettype","").equalsIgnoreCase("both"))
        {
            alertypeSpinner.setSelection(2);
        }else if(Appcontroller.getPref().getString("alertsettype","").equalsIgnoreCase("email"))
        {
            alertypeSpinner.setSelection(0);
        }else
        {
            alertypeSpinner.setSelection(1);
        }

        // Copied as stored, so submit sees no change until the user picks a different mode.
        selectedType=Appcontroller.getPref().getString("alertsettype","");
    }

    //Get Alert settings
    public void getAlertSettings() {

        // Hiding the main view keeps the old form from being used while a load or retry is in
        // flight.
        managealert_mainview.setVisibility(View.GONE);
        loaderVisible();

        StringRequest getalertsettingRequest = new StringRequest(Request.Method.POST, "https://www.listings.example/api/users/get_notification",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            CommonResponseAlert commonResponse = Appcontroller.getGsonObject().fromJson(response, CommonResponseAlert.class);

                            if (commonResponse != null) {
                                // Code 200 stores the mode and builds the view, 204 ends the
                                // session through Templates, and any other code shows an error
                                // toast and finishes the activity.
                                if (commonResponse.getResponsecode().equalsIgnoreCase("200")) {

                                    Appcontroller.getPref().setString("alertsettype",commonResponse.getNotification_mode());
                                    updateView();

                                } else if(commonResponse.getResponsecode().equalsIgnoreCase("204")){
                                    Templates.sessionOut(ActivityManageAlert.this, commonResponse.getStatus());
                                }else {
                                    Toast.makeText(ActivityManageAlert.this, getString(R.string.somethingwrong), Toast.LENGTH_LONG).show();
                                    finish();
                                    updateView();
                                }
                            }
                        } catch (Exception ex) {
                           ex.printStackTrace();
                           // A response that fails to parse gets the retry panel, the same as a
                           // network error.
                           managealert_noconnectionParent.setVisibility(View.VISIBLE);
                        }
                        // Placed after the try so the loader hides on every branch, including a
                        // caught exception.
                        loaderGone();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loaderGone();
                        try{
                            // Every error shows the retry panel; timeouts and lost connections
                            // also get the toast.
                            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                                Toast.makeText(ActivityManageAlert.this,getString(R.string.internet_timeout),Toast.LENGTH_LONG).show();
                            }
                            managealert_noconnectionParent.setVisibility(View.VISIBLE);
                        }catch (Exception e){}
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                // Both requests build their parameters with the same helper; here it carries
                // whatever selectedType holds when Volley asks for the parameters.
                return Requestsetup.alertsetRequest(Appcontroller.getPref().getString("userid", ""),selectedType);
            }
        };

        // Each attempt waits at most 6000 ms at first; up to 4 retries follow, and Volley grows
        // each timeout by 1.5 times the current one, so 6000 becomes 15000 and then 37500.
        getalertsettingRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
        // Queued with this activity and a tag naming the request.
        VolleySingleton.getInstance().addToRequestQueue(this, getalertsettingRequest, "getalertsettings");
    }

    //Update Alert Settings
    public void updateAlertSettings() {

        // The main view stays visible during the update, so the form is not rebuilt.
        loaderVisible();
        // The mode sent, which a later pick in the spinner does not change.
        final String sentType = selectedType;

        StringRequest alertsettingRequest = new StringRequest(Request.Method.POST, "https://www.listings.example/api/users/change_notification",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            CommonResponse commonResponse = Appcontroller.getGsonObject().fromJson(response, ResponseSearchProperty.class);

                            if (commonResponse != null) {
                                if (commonResponse.getResponsecode().equalsIgnoreCase("200")) {
                                    Templates.showSnackBar(ActivityManageAlert.this, commonResponse.getStatus(), submitBtn, false,false);

                                    // The new mode is stored only on 200, so the next submit
                                    // compares against it; on 201 the old stored mode remains.
                                    Appcontroller.getPref().setString("alertsettype",sentType);
                                }
                                else if (commonResponse.getResponsecode().equalsIgnoreCase("201")) {
                                    Templates.showSnackBar(ActivityManageAlert.this,commonResponse.getStatus(),submitBtn,false,false);
                                }
                                else if(commonResponse.getResponsecode().equalsIgnoreCase("204")){
                                    Templates.sessionOut(ActivityManageAlert.this, commonResponse.getStatus());
                                }else {
                                    // Unknown codes show a snackbar but keep the activity open,
                                    // unlike a failed load.
                                    Templates.showSnackBar(ActivityManageAlert.this, getString(R.string.somethingwrong), submitBtn, false,false);
                                }
                            }
                        } catch (Exception ex) {
                          // A parse failure shows nothing to the user; the loader still hides
                          // below.
                          ex.printStackTrace();
                        }
                        loaderGone();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the load, a failed update shows no retry panel, leaving the form
                        // usable to submit again.
                        loaderGone();
                        try{
                            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                                Toast.makeText(ActivityManageAlert.this,getString(R.string.internet_timeout),Toast.LENGTH_LONG).show();
                            }
                        }catch (Exception e){}
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                // Sent through the same builder as the load request. Here sentType carries the
                // newly chosen mode.
                return Requestsetup.alertsetRequest(Appcontroller.getPref().getString("userid", ""),sentType);
            }
        };

        alertsettingRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
        VolleySingleton.getInstance().addToRequestQueue(this, alertsettingRequest, "alertsettings");
    }

    /**
     * Any exception from the visibility change is swallowed so callbacks continue.
     */
    private void loaderVisible()
    {
        try
        {
            loaderParent.setVisibility(View.VISIBLE);
        }catch (Exception e){}
    }

    private void loaderGone()
    {
        try
        {
            loaderParent.setVisibility(View.GONE);
        }catch (Exception e){}
    }


    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any click is handled.
        Templates.hideKeyBoard(this,view);
        switch (view.getId())
        {
            // Only the retry text is registered with this listener, in onCreate.
            case R.id.mangealert_noconnectionretryTv:
                getAlertSettings();
                break;
        }
    }
}
