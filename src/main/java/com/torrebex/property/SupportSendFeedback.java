/*
 * Shows a feedback dialog for one property listing, checks what the user types and posts it to the
 * server with Volley. showFeedbackForm builds the dialog, fills the read-only labels from the
 * listing and pre-fills the contact fields from stored preferences. Its button handler runs
 * validUserInput and, if the device is online, hands off to sendFeedback. The shared mainProgress
 * view is shown when the button is pressed. It is hidden on each validation or connectivity
 * failure, or later by the response and error callbacks.
 */
package com.torrebex.property;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.torrebex.searchproperty.ResponseSearchPropertyData;
import com.torrebex.utils.Pref;
import com.torrebex.utils.Templates;
import com.torrebex.volley.CommonResponse;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.Map;

public class SupportSendFeedback {


    /**
     * Rebound on each showFeedbackForm call. The click listener reads these fields at click time,
     * so they refer to the most recently shown dialog.
     */
    private EditText nameField, emailField, numberField, messageField, titleField;
    private TextView userNameTv, detailTv;

    private Button sendfeedbackBtn;
    /**
     * Used for the dialog, toasts, string resources and keyboard hiding. The session-out branch
     * casts it to Activity, so that branch needs an Activity here.
     */
    private Context context;
    private VolleySingleton volleySingleton;
    private Pref pref;

    /**
     * Progress overlay shown while a submission is pending; it is also passed to the no-connection
     * snack bar call.
     */
    private RelativeLayout mainProgress;


    public SupportSendFeedback(Context context, RelativeLayout mainProgress) {
        this.context = context;
        this.mainProgress = mainProgress;
        volleySingleton = VolleySingleton.getInstance();
        pref = Appcontroller.getPref();

    }

    /**
     * propertyData must be non-null. Its contact and description values may be null and are
     * replaced with empty strings. Its property id is captured by the listener and read only when
     * the button is pressed.
     */
    public void showFeedbackForm(final ResponseSearchPropertyData propertyData) {

        final Dialog sendfeedbackDialog = new Dialog(context);
        // The title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        sendfeedbackDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        sendfeedbackDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sendfeedbackDialog.setContentView(R.layout.dialog_sendfeedback);
        sendfeedbackDialog.show();

        nameField = (EditText) sendfeedbackDialog.findViewById(R.id.feedback_nameField);
        emailField = (EditText) sendfeedbackDialog.findViewById(R.id.feedback_emailField);
        numberField = (EditText) sendfeedbackDialog.findViewById(R.id.feedback_numberField);
        messageField = (EditText) sendfeedbackDialog.findViewById(R.id.feedback_messageField);
        titleField = (EditText) sendfeedbackDialog.findViewById(R.id.feedback_titleField);

        sendfeedbackBtn = (Button) sendfeedbackDialog.findViewById(R.id.feedback_feedbackBtn);

        userNameTv = (TextView) sendfeedbackDialog.findViewById(R.id.feedback_nameTv);
        detailTv = (TextView) sendfeedbackDialog.findViewById(R.id.feedback_detailTv);

        String uName, uMobile, proHousing, proType, proLocality;
        if (propertyData.getContact_name() != null)
            uName = propertyData.getContact_name();
        else
            uName = "";

        if (propertyData.getContact_phone() != null)
            uMobile = propertyData.getContact_phone();
        else
            uMobile = "";

        // The phone is appended only when present. Name N with phone P shows "N, P", and with no
        // phone just "N". A null name with phone P shows ", P".
        if (!uMobile.equals(""))
            userNameTv.setText(uName + ", " + uMobile);
        else
            userNameTv.setText(uName);

        if (propertyData.getHousing() != null)
            proHousing = propertyData.getHousing();
        else
            proHousing = "";

        if (propertyData.getProperty_type() != null)
            proType = propertyData.getProperty_type();
        else
            proType = "";

        if (propertyData.getLocality() != null)
            proLocality = propertyData.getLocality();
        else
            proLocality = "";
        // The separators are always kept, so housing H, a null type and locality L give "H, , L".
        String descriptionDetail = proHousing + ", " + proType + ", " + proLocality;

        detailTv.setText(descriptionDetail);

        // Pre-filled from saved preference values, defaulting to blank; title and message start
        // empty.
        nameField.setText(pref.getString("name", ""));
        emailField.setText(pref.getString("email", ""));
        numberField.setText(pref.getString("mobile", ""));

        sendfeedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Templates.hideKeyBoard(context, view);
                // The loader goes up before validation. Each branch below either hides it or
                // leaves a request in flight whose callbacks hide it.
                loaderVisible();

                String name = nameField.getText().toString().trim();
                String email = emailField.getText().toString().trim();
                String mobile = numberField.getText().toString().trim();
                String message = messageField.getText().toString().trim();
                String title = titleField.getText().toString().trim();

                if (validUserInput(name, email, mobile, message, title)) {
                    // When offline, the dialog stays open with its text intact so the user can try
                    // again.
                    if (!Templates.isInternetConnected(context)) {
                        String netCheck = context.getString(R.string.internet_noconnnection);
                        Templates.showSnackBar(context, netCheck, mainProgress, false, true);
                        loaderGone();
                    } else {
                        // Dismissed before the request is queued. The loader stays visible until
                        // onResponse or onErrorResponse runs.
                        sendfeedbackDialog.dismiss();
                        sendFeedback(propertyData.getProperty_id(), name, email, mobile, message, title);
                    }
                } else {
                    loaderGone();
                }

            }
        });
    }


    /**
     * Checks the fields in a fixed order and toasts only the first failure, returning true only
     * when all of them pass. For the mobile number only the trimmed length is checked, so "12345"
     * fails with fewer than 10 characters. Title is checked before message, although message comes
     * first in the parameter list.
     */
    private boolean validUserInput(String sname, String semail, String smobile, String smessage, String stitle) {
        boolean status = false;

        if (sname.equalsIgnoreCase("")) {
            Toast.makeText(context, context.getString(R.string.registration_emptyname), Toast.LENGTH_SHORT).show();

        } else if (semail.equals("")) {
            Toast.makeText(context, context.getString(R.string.registration_emptyemail), Toast.LENGTH_SHORT).show();

        } else if (!Templates.isValidEmail(semail)) {
            Toast.makeText(context, context.getString(R.string.registration_invalidemail), Toast.LENGTH_SHORT).show();


        } else if (smobile.equalsIgnoreCase("")) {
            Toast.makeText(context, context.getString(R.string.registration_emptyphone), Toast.LENGTH_SHORT).show();

        } else if (smobile.length() < 10) {
            Toast.makeText(context, context.getString(R.string.registration_invalidphone), Toast.LENGTH_SHORT).show();

        } else if (stitle.equalsIgnoreCase("")) {
            Toast.makeText(context, context.getString(R.string.registration_emptytitle), Toast.LENGTH_SHORT).show();

        } else if (smessage.equalsIgnoreCase("")) {
            Toast.makeText(context, context.getString(R.string.registration_emptymessage), Toast.LENGTH_SHORT).show();

        } else {
            status = true;
        }
        return status;
    }


    /**
     * Posts the form values along with the stored user id. It does no validation and does not show
     * the loader itself, but both callbacks hide it, so it can be called directly with values that
     * were already checked.
     */
    public void sendFeedback(final String propertyId, final String name, final String email, final String mobile, final String message, final String title) {

        //creating a string request to send request to the url
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.property-portal.example/api/users/feedbackProperty",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // Gson returns null for an empty body, which falls through with
                            // nothing shown. Any exception while parsing or dispatching is
                            // swallowed.
                            CommonResponse jsonresponse = Appcontroller.getGsonObject().fromJson(response, CommonResponse.class);

                            if (jsonresponse != null) {
                                // Codes 200 and 201 both show the server's status text, and 204
                                // hands that text to the session-out routine. Any other code shows
                                // the generic error string.
                                if (jsonresponse.getResponsecode().equalsIgnoreCase("200")) {
                                    Templates.resultDialog(context, jsonresponse.getStatus());

                                } else if (jsonresponse.getResponsecode().equalsIgnoreCase("201")) {
                                    Templates.resultDialog(context, jsonresponse.getStatus());

                                } else if (jsonresponse.getResponsecode().equalsIgnoreCase("204")) {
                                    Templates.sessionOut((Activity) context, jsonresponse.getStatus());

                                } else
                                    Templates.resultDialog(context, context.getString(R.string.somethingwrong));
                            }

                        } catch (Exception e) {

                        }
                        // Placed outside the try so the loader is hidden even when parsing throws.
                        loaderGone();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loaderGone();
                        try {

                            // Only timeouts and lost connections get a message; other Volley
                            // errors just hide the loader.
                            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                                Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {

                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleySingleton.setCommonHeader();
            }


            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the body, so the user id is read from
                // preferences at send time, and is blank if unset.
                return Requestsetup.sendfeedbackRequest(name, mobile,
                        Appcontroller.getPref().getString("userid", ""),
                        message, email, propertyId, title);
            }
        };

        // Volley's DefaultRetryPolicy adds the current timeout times 1.5 after each failed
        // attempt. That gives 6000, 15000, 37500, 93750 and 234375 ms across the first try and up
        // to 4 retries.
        int socketTimeout = 6000;// 6 seconds
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 4, 1.5f);
        stringRequest.setRetryPolicy(policy);

        //adding the string request to request queue
        VolleySingleton.getInstance().addToRequestQueue(context, stringRequest, "sendfeedback");
    }


    /**
     * Visibility changes are wrapped so that an exception here does not interrupt the submission
     * flow.
     */
    private void loaderVisible() {
        try {
            mainProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Reached from each end of a submission attempt: failed validation, no connection, a server
     * response or a Volley error.
     */
    private void loaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

}
