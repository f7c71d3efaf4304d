/*
 * Shows a property's owner and contact details after the server accepts a view-contact request for
 * it. viewContact prompts for login when no user id is stored; otherwise it keeps the given record
 * and posts the request. Once a reply arrives, viewContactDialog fills its text views from that
 * kept record, not from the reply. The reply is only checked for the session-ending code. The
 * shared progress view is shown when the request starts and hidden as soon as either listener
 * runs.
 */
package com.torrebex.searchproperty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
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
import com.torrebex.login.ActivityLogin;
import com.torrebex.support.CallbackOnConfirmDialog;
import com.torrebex.support.ConfirmationDialog;
import com.torrebex.utils.Templates;
import com.torrebex.volley.CommonResponse;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.Map;

public class SupportViewContact {
    private Context context;
    private RelativeLayout mainProgress;
    private TextView ownerName;
    private TextView contactName;
    private TextView contactNumber;
    /**
     * Set by viewContact and read both when the request body is built and when the dialog opens. A
     * second call before the first reply arrives replaces the record that both of them use.
     */
    private ResponseSearchPropertyData responseSearchPropertyData;

    public SupportViewContact(Context context, RelativeLayout mainProgress) {
        this.context = context;
        this.mainProgress = mainProgress;
    }

    public void viewContact(final ResponseSearchPropertyData responseSearchPropertyData) {
        // Logged in here means a non-empty stored "userid". The login branch casts the Context to
        // Activity, so it must be one.
        if (!TextUtils.isEmpty(Appcontroller.getPref().getString("userid", ""))) {
            this.responseSearchPropertyData = responseSearchPropertyData;
            viewContactService();
        } else {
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
        }

    }

    /**
     * Needs responseSearchPropertyData to have been set by viewContact first, since it reads the
     * record directly. Null owner, name or phone values are shown as empty text.
     */
    public void viewContactDialog() {
        final Dialog viewcontactDialog = new Dialog(context);
        // requestFeature must precede setContentView for the title to be removed without an
        // exception.
        viewcontactDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        viewcontactDialog.setContentView(R.layout.dialog_viewcontact);
        viewcontactDialog.show();

        ownerName = (TextView) viewcontactDialog.findViewById(R.id.viewcontact_ownerName);
        contactName = (TextView) viewcontactDialog.findViewById(R.id.viewcontact_contactnameTv);
        contactNumber = (TextView) viewcontactDialog.findViewById(R.id.viewcontact_contactnumberTv);

        ownerName.setText(responseSearchPropertyData.getProperty_owner() != null ? responseSearchPropertyData.getProperty_owner() : "");
        contactName.setText(responseSearchPropertyData.getContact_name() != null ? responseSearchPropertyData.getContact_name() : "");
        contactNumber.setText(responseSearchPropertyData.getContact_phone() != null ? responseSearchPropertyData.getContact_phone() : "");
    }

    private void viewContactService() {
        loaderVisible();
        final VolleySingleton volleySingleton = VolleySingleton.getInstance();
        StringRequest viewContactRequest = new StringRequest(Request.Method.POST, "https://www.propertyportal.example/api/properties/viewContact", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The loader is hidden before the code check, so it is already gone when the
                // dialog or the session screen appears.
                loaderGone();
                try {
                    CommonResponse commonResponse = Appcontroller.getGsonObject().fromJson(response, CommonResponse.class);
                    // Any code other than "204" opens the dialog. If parsing fails, a generic
                    // message is shown.
                    if (commonResponse.getResponsecode().equalsIgnoreCase("204")) {
                        Templates.sessionOut((Activity) context, commonResponse.getStatus());
                    } else {
                        viewContactDialog();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, context.getString(R.string.somethingwrong), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only timeouts and lost connections produce a toast; other errors end silently
                // once the loader hides.
                loaderGone();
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
                String userid = Appcontroller.getPref().getString("userid", "");
                // The request names the property by the kept record's id, read at the time Volley
                // builds the body.
                Map<String, String> params = Requestsetup.viewContact(userid, responseSearchPropertyData.getProperty_id());
                return params;
            }
        };
        // Uses the same retry schedule as sending a query: 6000 ms at first, growing by 1.5 times
        // the current timeout on each of up to 4 retries.
        viewContactRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5F));
        VolleySingleton.getInstance().addToRequestQueue(context, viewContactRequest, "viewcontact");

    }

    /**
     * Failures are swallowed, so a null progress view does not stop the request.
     */
    private void loaderVisible() {
        try {
            mainProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    private void loaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}
