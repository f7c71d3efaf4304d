/*
 * Lets a signed-in user change their password. The submit click reads the three fields and
 * validUserInput checks them in a fixed order, stopping at the first problem with a snackbar. Only
 * when every check passes and the device is online does changePassword post the old and new
 * password with the stored user id. The progress overlay is shown at the start of every submit and
 * hidden on every path that ends it: failed validation, no connection, and both callbacks of the
 * request. A 200 reply shows a dialog whose confirm closes the screen, 201 shows the server's
 * status text, 204 hands off to session-out handling, and any other code shows a generic message.
 */
package com.torrebex.passwordsetting;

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
import com.torrebex.utils.Templates;
import com.torrebex.volley.CommonResponse;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.Map;

public class ActivityChangePassword extends AppCompatActivity implements View.OnClickListener{
    /**
     * The view fields below are set by ButterKnife.bind in onCreate from the layout ids shown, so
     * they are null until that call and again after the binding is cleared.
     */
    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout backParent;
    @BindView(R.id.commontoolbar_titleTv)
    TextView titleTv;
    @BindView(R.id.changepass_oldpassField)
    EditText oldPassfield;
    @BindView(R.id.changepass_newpassField)
    EditText newPassfield;
    @BindView(R.id.changepass_cnfrmpassField)
    EditText cnfrmPassfield;
    @BindView(R.id.changepass_submitBtn)
    Button submitBtn;
    @BindView(R.id.changepass_progressbarparent)
    RelativeLayout mainProgress;

    /**
     * Used to reach the shared request queue and to supply the headers sent with the password
     * request.
     */
    private VolleySingleton volleySingleton;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must follow setContentView, because the bound ids are looked up in the layout that was
        // just set; manageView below relies on the bound fields.
        ButterKnife.bind(this);
        // Kept in a field so the request callbacks, snackbars and dialogs below have a context to
        // use.
        context = this;
        manageView();
    }
	/**
	 * Routes both the back area and the submit button to this activity's onClick, so the two cases
	 * there must match these view ids.
	 */
	private void manageView() {
        backParent.setOnClickListener(this);
        titleTv.setText(getString(R.string.change_password_title));
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs for every click before the switch, so the keyboard closes both on back and on
        // submit.
        Templates.hideKeyBoard(context,v);
        switch (v.getId()){
            case R.id.commontoolbar_backparent:
                finish();
                // Called right after finish so the closing uses the slide animations instead of
                // the default transition.
                overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
                break;
            case R.id.changepass_submitBtn:
                //call password change api here
                passLoaderVisible();
                // Trimming happens before any check, so "  abcd " counts as four characters and
                // fails the five-character minimum.
                String oldPass = oldPassfield.getText().toString().trim();
                String pass = newPassfield.getText().toString().trim();
                String confrmPass = cnfrmPassfield.getText().toString().trim();
                if(validUserInput(oldPass,pass,confrmPass)){
                    if(Templates.isInternetConnected(context)){
                        changePassword(oldPass,pass);
                    }else{
                        Templates.showSnackBar(context, getString(R.string.internet_noconnnection), submitBtn, false, false);
                        passLoaderGone();
                    }
                }else{
                    passLoaderGone();
                }
                break;
        }
    }
    /**
     * Checks run top to bottom, and only the first failure shows a message and returns false. For
     * example, old "abcde" with new "abcde" passes the empty and length checks and stops at the
     * old/new match message, while old "abc" stops at the too-short message.
     */
    private boolean validUserInput(String oldPass,String pass,String confrmPass){
        boolean validIp = false;

        if (oldPass.equals("")) {
            Templates.showSnackBar(this, getString(R.string.changepass_oldempty), submitBtn, true, false);
        }else if (oldPass.length()<5){
            Templates.showSnackBar(this, getString(R.string.changepass_invalidoldpass), submitBtn, true, false);
        }else if (pass.equalsIgnoreCase("")) {
            Templates.showSnackBar(this, getString(R.string.changepass_newempty), submitBtn, true, false);
        }else if (pass.length()<5){
            Templates.showSnackBar(this, getString(R.string.changepass_invalidpass), submitBtn, true, false);
        }else if (pass.equals(oldPass)){
            Templates.showSnackBar(this, getString(R.string.changepass_oldnewmatch), submitBtn, true, false);
        }else if (confrmPass.equalsIgnoreCase("")) {
            Templates.showSnackBar(this, getString(R.string.changepass_cnfrmempty), submitBtn, true, false);
        }else if (!(pass.equals(confrmPass))) {
            Templates.showSnackBar(this, getString(R.string.changepass_passmismatch), submitBtn, true, false);
        }else{
            validIp =true;
        }
        return validIp;
    }

    /**
     * The getParams override reads the captured passwords and the user id only when the request
     * body is built. The request is queued under the tag "change_pass".
     */
    public void changePassword(final String oldPass, final String pass){
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://www.property-portal.example/api/users/changePassword", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // If parsing yields null, none of the branches runs and the user only sees the
                    // loader disappear.
                    CommonResponse mObject = Appcontroller.getGsonObject().fromJson(response, CommonResponse.class);
                    if (mObject != null) {
                        // A missing response code would throw here and land in the catch below,
                        // which shows the generic message.
                        if (mObject.getResponsecode().equalsIgnoreCase("200")) {
                            InformationDialog mCustomDialog=new InformationDialog();
                            mCustomDialog.showDialog(context, "Message!", mObject.getStatus(), new CallbackOnConfirmDialog() {
                                @Override
                                public void onPositive() {
                                    finish();
                                    overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
                                }
                                @Override
                                public void onNegative() {
                                }
                            });
                        } else if (mObject.getResponsecode().equalsIgnoreCase("201")) {
                            Templates.showSnackBar(context, mObject.getStatus(), submitBtn, false, false);
                        } else if (mObject.getResponsecode().equalsIgnoreCase("204")) {
                            Templates.sessionOut(ActivityChangePassword.this, mObject.getStatus());
                        } else {
                            Templates.showSnackBar(context, getResources().getString(R.string.somethingwrong), submitBtn, false, false);
                        }
                    }
                } catch (Exception e) {
                    Templates.showSnackBar(context, getResources().getString(R.string.somethingwrong), submitBtn, false, false);
                }
                // Placed after the try/catch so the loader is hidden for every parse outcome,
                // including exceptions.
                passLoaderGone();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only timeout and no-connection errors get a toast; any other error just hides
                // the loader without a message.
                passLoaderGone();
                try {
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){}
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return volleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                // If no user id is stored, the preference read falls back to an empty string.
                return Requestsetup.changepassRequest(oldPass,pass,Appcontroller.getPref().getString("userid", ""));
            }
        };
        //Adding request to request queue
        int socketTime = 6000;
        // One attempt of 6000 ms and no retry: a change that reached the server but timed out
        // would be resent with the old password, which is no longer valid.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTime, 0, 1.5f);
        mStringRequest.setRetryPolicy(policy);
        volleySingleton.getInstance().addToRequestQueue(context,mStringRequest,"change_pass");
    }

    /**
     * Any exception from changing visibility is swallowed, so the callbacks can call these helpers
     * without guarding them.
     */
    private void passLoaderVisible() {
        try {
            mainProgress.setVisibility(View.VISIBLE);
        }catch (Exception e){}
    }
    private void passLoaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        }catch (Exception e){}
    }

}
