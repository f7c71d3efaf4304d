/*
 * Runs the delete flow for one property: constructing the object opens a dialog of delete reasons
 * at once, and its delete button sends a POST with the chosen reason. The reasons list backs both
 * the dialog's AdapterReason and the lookup of the chosen reason's id, so its positions must match
 * what the adapter shows. mainProgress is shown while the request runs and is hidden again on any
 * response or error; it also anchors the result snackbars. Only a response code of "200" calls
 * onDeleteSuccess on the callback.
 */
package com.torrebex.property;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.torrebex.property.model.ResponsePropertyDeleteReason;
import com.torrebex.utils.Templates;
import com.torrebex.volley.CommonResponse;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.ArrayList;
import java.util.Map;

public class SupportDeleteProperty {

    private ArrayList<ResponsePropertyDeleteReason> data;
    private Context context;
    private CallbackOnDeleteSuccess callbackOnDeleteSuccess;
    private VolleySingleton volleySingleton;
    private RelativeLayout mainProgress;
    private String propertyId;

    public SupportDeleteProperty(Context context, String property_id, ArrayList<ResponsePropertyDeleteReason> data, RelativeLayout mainProgress, CallbackOnDeleteSuccess callbackOnDeleteSuccess) {
        this.context = context;
        this.callbackOnDeleteSuccess = callbackOnDeleteSuccess;
        this.propertyId = property_id;
        this.data = data;
        this.mainProgress = mainProgress;
        this.volleySingleton = VolleySingleton.getInstance();
        // Calling this from the constructor means creating the object is enough to show the
        // dialog, so context must be able to host a Dialog.
        deleteProerpty();
    }

    public void deleteProerpty() {
        final Dialog dialog = new Dialog(context);
        // requestFeature has to come before setContentView, because Android rejects window
        // features requested after the content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_deletereason);
        dialog.show();
        final Button deleteBtn = (Button) dialog.findViewById(R.id.deletereason_deleteBtn);
        RecyclerView reasonList = (RecyclerView) dialog.findViewById(R.id.deletereason_reasonList);

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        reasonList.setLayoutManager(verticalLayoutManager);
        reasonList.setNestedScrollingEnabled(false);
        final AdapterReason adapterReason = new AdapterReason(context, data);
        reasonList.setAdapter(adapterReason);

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A negative selected position means no reason has been chosen yet, so the dialog
                // stays open and a toast asks for one.
                if (adapterReason.getSelectedPos() >= 0) {
                    dialog.dismiss();
                    deletePropertyService(data.get(adapterReason.getSelectedPos()).getReason_id());
                } else {
                    Toast.makeText(context, "Please select a reason.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    public void deletePropertyService(final String reason_id) {
        loaderVisible();
        StringRequest deletPropertyRequest = new StringRequest(Request.Method.POST, "https://www.listings.example/api/users/deleteProperty", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    CommonResponse pojo = Appcontroller.getGsonObject().fromJson(response, CommonResponse.class);
                    if (pojo != null) {
                        // Codes are compared as strings. "201" only shows the server's status
                        // text. "204" ends the session through Templates.sessionOut, which needs
                        // context to be an Activity. Any other code shows a generic error.
                        if (pojo.getResponsecode().equalsIgnoreCase("200")) {
                            Templates.showSnackBar(context, pojo.getStatus(), mainProgress, false, false);
                            callbackOnDeleteSuccess.onDeleteSuccess();
                        } else if (pojo.getResponsecode().equalsIgnoreCase("201")) {
                            Templates.showSnackBar(context, pojo.getStatus(), mainProgress, false, false);
                        } else if (pojo.getResponsecode().equalsIgnoreCase("204")) {
                            Templates.sessionOut((Activity) context, pojo.getStatus());
                        } else {
                            Templates.showSnackBar(context, context.getString(R.string.somethingwrong), mainProgress, false, false);
                        }

                    }
                } catch (Exception e) {
                }
                // A response that fails to parse, or has a null response code, is swallowed by the
                // empty catch, and the loader is still hidden here.
                loaderGone();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loaderGone();
                try {
                    // Only timeouts and lost connections produce a message; other Volley errors
                    // just hide the loader.
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
            }

        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return volleySingleton.setCommonHeader();
            }


            @Override
            protected Map<String, String> getParams() {
                // The user id comes from Appcontroller's preferences under "userid" and defaults
                // to an empty string when absent.
                return Requestsetup.deleteProperty(Appcontroller.getPref().getString("userid", ""), propertyId, reason_id);
            }
        };

        // Volley's DefaultRetryPolicy starts at 6000 ms and adds 1.5 times the current timeout on
        // each retry: 6000, 15000, 37500, 93750 and then 234375 ms, across up to five attempts.
        deletPropertyRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
        VolleySingleton.getInstance().addToRequestQueue(context, deletPropertyRequest, "delete_property");
    }

    /**
     * Both loader helpers swallow any exception, so a null mainProgress does not stop the request
     * or the response handling.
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
