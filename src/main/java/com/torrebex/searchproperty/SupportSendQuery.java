/*
 * Lets a logged-in user send a query about one property. showQueryForm either offers login through
 * a confirmation dialog, or opens a form prefilled from stored preferences and validates it when
 * the send button is tapped. The validated values go to sendQuery, which posts them with Volley.
 * The shared progress view is shown on tap and hidden when validation fails, when there is no
 * connection, or when the request finishes either way. A successful reply is reported to the
 * optional CallbackOnSendQuery.
 */
package com.torrebex.searchproperty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.torrebex.login.ActivityLogin;
import com.torrebex.propertydetail.CallbackOnSendQuery;
import com.torrebex.support.CallbackOnConfirmDialog;
import com.torrebex.support.ConfirmationDialog;
import com.torrebex.utils.Pref;
import com.torrebex.utils.Templates;
import com.torrebex.volley.CommonResponse;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.Map;

public class SupportSendQuery {
    private Button sendqueryBtn;
    private Context context;
    private RelativeLayout mainProgress;
    private VolleySingleton volleySingleton;
    private Pref pref;
    private CallbackOnSendQuery callbackOnSendQuery;
    private EditText nameField;
    private EditText emailField;
    private EditText numberField;
    private EditText queryField;


    /**
     * The Context is cast to Activity on the login and session paths, so it must be one. The
     * callback may be null, because sendQuery checks it before use.
     */
    public SupportSendQuery(Context context, RelativeLayout mainProgress, CallbackOnSendQuery callbackOnSendQuery) {
        this.context = context;
        this.mainProgress = mainProgress;
        this.volleySingleton = VolleySingleton.getInstance();
        this.callbackOnSendQuery = callbackOnSendQuery;
        this.pref = Appcontroller.getPref();

    }

    /**
     * A user counts as logged in when the stored "userid" is non-empty. Otherwise only the login
     * prompt appears and no form opens.
     */
    public void showQueryForm(final String propertyId) {
        if (TextUtils.isEmpty(Appcontroller.getPref().getString("userid", ""))) {
            final ConfirmationDialog confirmationDialog = new ConfirmationDialog();
            confirmationDialog.showDialog(context, "Login", "You need to login to use this feature!", "Login", "Cancel", new CallbackOnConfirmDialog() {
                @Override
                public void onPositive() {
                    Intent i = new Intent(new Intent(context, ActivityLogin.class));
                    ((Activity) context).startActivity(i);
                    ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

                @Override
                public void onNegative() {

                }
            });
        } else {
            final Dialog sendqueryDialog = new Dialog(context);
            // requestFeature has to come before setContentView, or Android throws when the feature
            // is requested.
            sendqueryDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            sendqueryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            sendqueryDialog.setContentView(R.layout.dialog_sendquery);
            sendqueryDialog.show();

            // These field references are replaced each time a form opens, so they point at the
            // latest dialog.
            nameField = (EditText) sendqueryDialog.findViewById(R.id.sendquery_nameField);
            emailField = (EditText) sendqueryDialog.findViewById(R.id.sendquery_emailField);
            numberField = (EditText) sendqueryDialog.findViewById(R.id.sendquery_numberField);
            queryField = (EditText) sendqueryDialog.findViewById(R.id.sendquery_queryField);
            sendqueryBtn = (Button) sendqueryDialog.findViewById(R.id.sendquery_sendqueryBtn);

            // Name, email and mobile are prefilled from stored preferences; the query text starts
            // empty.
            nameField.setText(pref.getString("name", ""));
            emailField.setText(pref.getString("email", ""));
            numberField.setText(pref.getString("mobile", ""));

            sendqueryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Templates.hideKeyBoard(context, v);
                    // The loader goes up before validation, so each failing branch below has to
                    // hide it again.
                    queryLoaderVisible();
                    final String f_name = nameField.getText().toString();
                    final String f_email = emailField.getText().toString();
                    final String f_number = numberField.getText().toString();
                    final String f_query = queryField.getText().toString();
                    if (validUserInput(f_name, f_email, f_number, f_query)) {
                        if (!Templates.isInternetConnected(context)) {
                            Templates.showSnackBar(context, context.getString(R.string.internet_noconnnection), mainProgress, false, true);
                            queryLoaderGone();
                        } else {
                            // On success the form closes, and the loader stays visible until
                            // sendQuery's listeners hide it.
                            sendqueryDialog.dismiss();
                            sendQuery(propertyId, f_name, f_email, f_number, f_query);
                        }
                    } else {
                        queryLoaderGone();
                    }
                }
            });
        }
    }

    /**
     * Checks the fields in order, toasts only the first problem, and returns true only when every
     * check passes. Values are not trimmed, so a name of a single space passes. A number shorter
     * than 10 characters is rejected: "98765" has length 5 and gets the invalid-phone message,
     * while any 10 or more characters pass this check.
     */
    private boolean validUserInput(String f_name, String f_email, String f_number, String f_query) {
        boolean result = false;
        if (f_name.equalsIgnoreCase("")) {
            Toast.makeText(context, context.getString(R.string.registration_emptyname), Toast.LENGTH_SHORT).show();
        } else if (f_email.equals("")) {
            Toast.makeText(context, context.getString(R.string.registration_emptyemail), Toast.LENGTH_SHORT).show();
        } else if (!Templates.isValidEmail(f_email)) {
            Toast.makeText(context, context.getString(R.string.registration_invalidemail), Toast.LENGTH_SHORT).show();
        } else if (f_number.equalsIgnoreCase("")) {
            Toast.makeText(context, context.getString(R.string.registration_emptyphone), Toast.LENGTH_SHORT).show();
        } else if (f_number.length() < 10) {
            Toast.makeText(context, context.getString(R.string.registration_invalidphone), Toast.LENGTH_SHORT).show();
        } else if (f_query.equalsIgnoreCase("")) {
            Toast.makeText(context, context.getString(R.string.registration_emptyquery), Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Posts the query to the server. Reply code "200" shows the server's status text and calls
     * onSuccess if a callback was given. Code "204" ends the session, and any other code shows a
     * generic error dialog. A null parse result shows nothing.
     */
    public void sendQuery(final String propertyID, final String f_name, final String f_email, final String f_number, final String f_query) {
        StringRequest sendqueryRequest = new StringRequest(Request.Method.POST, "https://www.propertyportal.example/api/users/sendQuery", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    CommonResponse commonResponse = Appcontroller.getGsonObject().fromJson(response, CommonResponse.class);
                    if (commonResponse != null) {
                        if (commonResponse.getResponsecode().equalsIgnoreCase("200")) {
                            Templates.resultDialog(context, commonResponse.getStatus());
                            if (callbackOnSendQuery != null)
                                callbackOnSendQuery.onSuccess();
                        } else if (commonResponse.getResponsecode().equalsIgnoreCase("204")) {
                            Templates.sessionOut((Activity) context, commonResponse.getStatus());
                        } else {
                            Templates.resultDialog(context, context.getString(R.string.somethingwrong));
                        }
                    }
                } catch (Exception e) {
                    // Parse and handling failures are caught here, so the loader is still hidden
                    // below.
                    Toast.makeText(context, context.getString(R.string.somethingwrong), Toast.LENGTH_LONG).show();
                }

                // Runs after every reply outcome, including a caught exception.
                queryLoaderGone();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only timeouts and lost connections get a message; other Volley errors just hide
                // the loader.
                queryLoaderGone();
                try {
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = VolleySingleton.setCommonHeader();
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                // The user id is read from preferences when Volley asks for the body, not when
                // sendQuery was called.
                String userid = Appcontroller.getPref().getString("userid", "");
                Map<String, String> params = Requestsetup.sendqueryRequest(userid, f_name, f_email, f_number, f_query, propertyID);
                return params;
            }
        };
        // Starts with a 6000 ms timeout and retries up to 4 times, each time adding 1.5 times the
        // current timeout. That gives 6000, 15000, 37500, 93750 and 234375 ms across five
        // attempts.
        sendqueryRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5F));
        // The "sendquery" tag is passed with the request to the shared queue.
        VolleySingleton.getInstance().addToRequestQueue(context, sendqueryRequest, "sendquery");

    }

    /**
     * Exceptions are swallowed, so a missing progress view does not stop the send flow.
     */
    private void queryLoaderVisible() {
        try {
            mainProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    private void queryLoaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}
