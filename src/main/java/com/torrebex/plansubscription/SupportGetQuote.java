/*
 * Shows a form dialog for requesting a customized plan quote and posts the form to the server.
 * showDialog pre-fills name, email and mobile from preferences. On submit, validUserInput checks
 * the fields in a fixed order, and the dialog closes only when all checks pass. submitQuote then
 * shows the caller's progress view, sends the four fields plus the stored user id, and reacts to
 * the response code, using that same progress view as the snackbar anchor.
 */
package com.torrebex.plansubscription;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.google.gson.Gson;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.utils.Pref;
import com.torrebex.utils.Templates;
import com.torrebex.volley.CommonResponse;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.Map;

public class SupportGetQuote {
    public void showDialog(final Context context, final RelativeLayout mainProgress) {
        Pref pref= Appcontroller.getPref();
        final Dialog quoteDialog = new Dialog(context);
        // Android requires the title feature to be requested before setContentView; calling it
        // afterwards throws.
        quoteDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Resize mode shrinks the dialog when the keyboard opens, so the lower fields and the
        // submit button stay reachable.
        quoteDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        quoteDialog.setContentView(R.layout.dialog_customizeplan);
        // The fields are looked up after show, which works because setContentView has already run.
        quoteDialog.show();
        final EditText customizeplan_nameField = (EditText) quoteDialog.findViewById(R.id.customizeplan_nameField);
        final EditText customizeplan_numberField = (EditText) quoteDialog.findViewById(R.id.customizeplan_numberField);
        final EditText customizeplan_emailField = (EditText) quoteDialog.findViewById(R.id.customizeplan_emailField);
        final EditText customizeplan_descField = (EditText) quoteDialog.findViewById(R.id.customizeplan_descField);
        Button customizeplan_submitBtn = (Button) quoteDialog.findViewById(R.id.customizeplan_submitBtn);
        // Missing preferences leave these fields empty. The description always starts empty.
        customizeplan_nameField.setText(pref.getString("name",""));
        customizeplan_emailField.setText(pref.getString("email",""));
        customizeplan_numberField.setText(pref.getString("mobile",""));
        customizeplan_submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed values are validated, and the same trimmed values are read again for
                // the request, so spaces around the input never reach the server.
                if(validUserInput(context,customizeplan_nameField.getText().toString().trim(),customizeplan_emailField.getText().toString().trim()
                        ,customizeplan_numberField.getText().toString().trim(),customizeplan_descField.getText().toString().trim())){
                    // The dialog closes before the request is sent. Server errors are therefore
                    // reported through the progress view, not inside the form.
                    quoteDialog.dismiss();
                    submitQuote(mainProgress,context,customizeplan_nameField.getText().toString().trim(),customizeplan_emailField.getText().toString().trim()
                            ,customizeplan_numberField.getText().toString().trim(),customizeplan_descField.getText().toString().trim());
                }
            }
        });
    }

    private boolean validUserInput(Context context, String name, String email, String number, String desc) {
     // Checks run in order and stop at the first failure, showing one toast: empty name, empty
     // email, empty phone, phone shorter than 10 characters, email format, then empty description.
     // For example, a 9-digit number together with a bad email reports only the phone.
     boolean isvalid=false;
        if (name.equalsIgnoreCase("")) {
            Toast.makeText(context, context.getString(R.string.registration_emptyname), Toast.LENGTH_SHORT).show();
        } else if (email.equals("")) {
            Toast.makeText(context, context.getString(R.string.registration_emptyemail), Toast.LENGTH_SHORT).show();
        } else if (number.equalsIgnoreCase("")) {
            Toast.makeText(context, context.getString(R.string.registration_emptyphone), Toast.LENGTH_SHORT).show();
        } else if (number.length()<10) {
            Toast.makeText(context, context.getString(R.string.registration_invalidphone), Toast.LENGTH_SHORT).show();
        } else if (!Templates.isValidEmail(email)) {
            Toast.makeText(context, context.getString(R.string.registration_invalidemail), Toast.LENGTH_SHORT).show();
        } else if (desc.equalsIgnoreCase("")) {
            Toast.makeText(context, context.getString(R.string.registration_emptydesc), Toast.LENGTH_SHORT).show();
        } else {
            isvalid = true;
        }
      return isvalid;
    }

    public void submitQuote(final RelativeLayout mainProgress, final Context context, final String name,final String email,final String number,final String desc) {
        final VolleySingleton volleySingleton = VolleySingleton.getInstance();
        // The progress view is shown before queueing and is hidden again in both listeners.
        mainProgress.setVisibility(View.VISIBLE);
        final StringRequest quoteRequest = new StringRequest(Request.Method.POST
                , "https://www.listings.example/api/users/customizeRequest", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = Appcontroller.getGsonObject();
                    CommonResponse customizeResponse = gson.fromJson(response, CommonResponse.class);
                    if (customizeResponse != null) {
                        // Branches by response code. 200 opens a result dialog with the server
                        // status, 201 shows that status in a snackbar, 204 ends the session, and
                        // any other code, 202 included, shows a generic error.
                        if (customizeResponse.getResponsecode().equalsIgnoreCase("200")) {
                            Templates.resultDialog(context,customizeResponse.getStatus());
                        }else {
                            if(customizeResponse.getResponsecode().equalsIgnoreCase("201")){
                                Templates.showSnackBar(context,customizeResponse.getStatus(),mainProgress,false,false);
                            }else{
                                if (customizeResponse.getResponsecode().equalsIgnoreCase("204")) {
                                    Templates.sessionOut((Activity) context,customizeResponse.getStatus());
                                } else {
                                    Templates.showSnackBar(context,context.getString(R.string.somethingwrong),mainProgress,false,false);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure, a null response code or a context that is not an Activity
                    // lands here and shows the generic error.
                    Templates.showSnackBar(context,context.getString(R.string.somethingwrong),mainProgress,false,false);
                }
               // Reached on every reply, so the progress view is hidden whatever the outcome.
               mainProgress.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loader is hidden first, so it goes away on any error. Only timeouts and lost
                // connections also show a toast.
                mainProgress.setVisibility(View.GONE);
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
                return volleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                // The body holds the trimmed form values plus the stored user id, or an empty
                // string if no id is stored.
                return Requestsetup.quoteRequest(name,email
                        ,number,desc,Appcontroller.getPref().getString("userid",""));
            }
        };
        // The post stores a quote request, so it is sent once: no retry after a timeout.
        quoteRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 0, 1.5F));
        // Queued under its own tag, separate from the one the subscriptions fetch uses.
        VolleySingleton.getInstance().addToRequestQueue(context, quoteRequest, "getquote");
    }
}
