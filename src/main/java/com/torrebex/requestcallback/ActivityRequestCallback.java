/*
 * Runs the screen where a user asks for a callback. It prefills name, email and mobile from stored
 * preferences, checks the four form fields in a fixed order, and posts them with the stored user
 * id through the shared Volley queue. A submit click shows the progress overlay first, and every
 * path hides it again: failed validation, no connection, any server reply or a request error. A
 * reply code of 200 opens a dialog whose confirm closes the screen, 201 shows the server's status
 * text, and any other code shows a generic error.
 */
package com.torrebex.requestcallback;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.torrebex.support.CallbackOnConfirmDialog;
import com.torrebex.support.InformationDialog;
import com.torrebex.utils.Pref;
import com.torrebex.utils.Templates;
import com.torrebex.volley.CommonResponse;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.Map;

public class ActivityRequestCallback extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.requestcall_emailField)
    EditText emailField;
    @BindView(R.id.commontoolbar_titleTv)
    TextView titleTv;
    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout backParent;
    @BindView(R.id.requestcall_nameField)
    EditText nameField;
    @BindView(R.id.requestcall_messageField)
    EditText messageField;
    @BindView(R.id.requestcall_contactField)
    EditText contactField;
    @BindView(R.id.requestcall_submitBtn)
    Button submitBtn;
    @BindView(R.id.requestcall_progressbarparent)
    RelativeLayout mainProgress;

    /**
     * Points to this activity itself; it is set in onCreate and passed to the helpers and
     * callbacks below.
     */
    public Context context;
    private Pref pref;
    private VolleySingleton volleySingleton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_callback);
        // Must come before any use of the widget fields below, which stay null until bound.
        ButterKnife.bind(this);
        context = this;
        volleySingleton = VolleySingleton.getInstance();
        pref = Appcontroller.getPref();

        // Only warns when offline at start; the form still loads, and submit checks connectivity
        // again.
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), submitBtn, false, false);
        }
        manageView();
        setSavedValues();
    }

    private void manageView() {

        backParent.setOnClickListener(this);
        titleTv.setText(getString(R.string.requestcall_title));
        submitBtn.setOnClickListener(this);
    }

    /**
     * A missing key gives an empty string and leaves that field blank; the message field is never
     * prefilled.
     */
    private void setSavedValues() {
        nameField.setText(pref.getString("name", ""));
        emailField.setText(pref.getString("email", ""));
        contactField.setText(pref.getString("mobile", ""));
    }

    /**
     * Returns true only when every check passes; the first failing check shows its own snackbar
     * and skips the rest. Inputs arrive trimmed, so a field of spaces counts as empty. Example:
     * name Ann, a valid email and contact 98765 (5 characters) stop at the phone-length check.
     */
    private boolean validUserInput(String name, String email, String contactNumber, String message) {
        boolean check = false;

        if (name.equalsIgnoreCase("")) {
            Templates.showSnackBar(this, getString(R.string.requestcall_emptyname), submitBtn, true, false);
        } else if (email.equals("")) {
            Templates.showSnackBar(context, getString(R.string.requestcall_emptyemail), submitBtn, true, false);
        } else if (!Templates.isValidEmail(email)) {
            Templates.showSnackBar(this, getString(R.string.requestcall_invalidemail), submitBtn, true, false);
        } else if (contactNumber.equalsIgnoreCase("")) {
            Templates.showSnackBar(this, getString(R.string.requestcall_emptyphone), submitBtn, true, false);
        } else if (contactNumber.length() < 10) {
            Templates.showSnackBar(this, getString(R.string.requestcall_invalidphone), submitBtn, true, false);
        } else if (message.equalsIgnoreCase("")) {
            Templates.showSnackBar(this, getString(R.string.requestcall_emptymessage), submitBtn, true, false);
        } else if (message.length() < 20) {
            Templates.showSnackBar(this, "Message should be of at least 20 characters.", submitBtn, true, false);
        } else {
            check = true;
        }

        return check;
    }

    /**
     * Builds and queues the POST and returns at once; the result arrives later on the listeners
     * below, which hide the progress overlay that onClick showed.
     */
    public void requestCallback(final String name,
                                final String email,
                                final String contactNumber,
                                final String message) {

        StringRequest requestCallRequest = new StringRequest(Request.Method.POST, "https://www.listings.example/api/information/contactusFeedback", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {


                    // A body Gson cannot parse throws into the catch below; a null result, as from
                    // an empty body, shows no message but still hides the loader.
                    CommonResponse responseRequestCall = Appcontroller.getGsonObject().fromJson(response, CommonResponse.class);
                    if (responseRequestCall != null) {
                        if (responseRequestCall.getResponsecode().equalsIgnoreCase("200")) {

                            // On confirm the screen closes with the same slide-out as the toolbar
                            // back button; the negative choice leaves the screen open.
                            InformationDialog informationDialog = new InformationDialog();
                            informationDialog.showDialog(context, "Message!",
                                    responseRequestCall.getStatus(), new CallbackOnConfirmDialog() {
                                        @Override
                                        public void onPositive() {
                                            finish();
                                            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                                        }

                                        @Override
                                        public void onNegative() {

                                        }
                                    });


                        } else if (responseRequestCall.getResponsecode().equalsIgnoreCase("201")) {
                            // Code 201 carries a status text written by the server, shown as is.
                            Templates.showSnackBar(context, responseRequestCall.getStatus(), submitBtn, false, true);
                        } else {
                            Templates.showSnackBar(context, getString(R.string.somethingwrong), submitBtn, false, true);
                        }
                    }
                } catch (Exception e) {
                    // Catches any failure while reading the reply, including a null response code,
                    // and shows the generic message.
                    Templates.showSnackBar(context, getString(R.string.somethingwrong), submitBtn, false, true);
                }

                // Kept outside the try so the overlay hides after every reply, whether it parsed
                // or not.
                loaderGone();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loaderGone();
                try {
                    // Only timeouts and missing connections get a toast, both with the timeout
                    // message; any other error just hides the loader.
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();

                    }
                } catch (Exception ignored) {

                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                // The user id is read from preferences when Volley builds the body, not at submit
                // time; an absent id is sent as an empty string.
                return Requestsetup.requestCall(Appcontroller.getPref().getString("userid", ""), name, email, contactNumber, message);
            }
        };

        // The post stores a callback request, so it is sent once: no retry after a timeout.
        requestCallRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 0, 1.5f));
        VolleySingleton.getInstance().addToRequestQueue(context, requestCallRequest, "requestcall");
    }

    /**
     * Any exception from changing visibility is ignored, so callers need no checks of their own.
     */
    private void loaderVisible() {
        try {
            mainProgress.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    private void loaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard for every click before the branch, the back button included.
        Templates.hideKeyBoard(context, v);

        switch (v.getId()) {
            case R.id.commontoolbar_backparent:
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                break;

            case R.id.requestcall_submitBtn:
                // The overlay shows before validation, so each failing branch below must hide it
                // again.
                loaderVisible();
                String name = nameField.getText().toString().trim();
                String email = emailField.getText().toString().trim();
                String contactNumber = contactField.getText().toString().trim();
                String message = messageField.getText().toString().trim();

                if (validUserInput(name, email, contactNumber, message)) {
                    // Connectivity is checked again because it may have changed since the screen
                    // opened.
                    if (Templates.isInternetConnected(context)) {
                        requestCallback(name, email, contactNumber, message);

                    } else {
                        Templates.showSnackBar(context, getString(R.string.internet_noconnnection), submitBtn, false, false);
                        loaderGone();
                    }

                } else {
                    loaderGone();
                }
                break;


        }

    }

    @Override
    public void onBackPressed() {
        // Only defers to the default, so system back closes the screen without the slide animation
        // that the toolbar back uses.
        super.onBackPressed();
    }
}
