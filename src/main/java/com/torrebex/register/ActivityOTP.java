/*
 * Lets the user confirm a phone number with a four-character code. The number comes in as the
 * "phone" intent extra. The submit button posts the entered code for checking, and the resend
 * button asks the server to send a new one. Both requests are Volley string POSTs built the same
 * way: show the progress overlay, send the common headers plus form fields from the phone and the
 * stored "userid" preference, parse the reply with the app's Gson instance, branch on the reply's
 * code string ("200", "201", "204", anything else), then hide the overlay. A confirmed code stores
 * the phone in preferences, and dismissing the success dialog ends the screen with RESULT_OK.
 */
package com.torrebex.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.torrebex.customviews.OtpView;
import com.torrebex.home.ActivityHome;
import com.torrebex.support.CallbackOnConfirmDialog;
import com.torrebex.support.InformationDialog;
import com.torrebex.utils.Templates;
import com.torrebex.volley.CommonResponse;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.Map;

/**
 * Handles its own clicks. Every bound view below must exist in activity_otp with the declared
 * type, or binding throws in onCreate.
 */
public class ActivityOTP extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout backParent;

    @BindView(R.id.commontoolbar_titleTv)
    TextView titleTv;

    @BindView(R.id.otp_otpview)
    OtpView otp_otpview;


    @BindView(R.id.otp_submitotp)
    Button submitBtn;

    @BindView(R.id.otp_resendotp)
    Button resendBtn;

    @BindView(R.id.otp_progressbarparent)
    RelativeLayout mainProgress;


    /**
     * Set to this activity in onCreate and used for snackbars, toasts, dialogs and queuing
     * requests, so it is only usable after onCreate has run.
     */
    private Context context;

    private VolleySingleton volleySingleton;
    /**
     * Sent with both requests. It keeps "" when the intent has no extras, because the exception is
     * swallowed below. It becomes null when the extras exist but hold no "phone" key.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Binding must come after setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        context=this;
        volleySingleton=VolleySingleton.getInstance();
        try {
            phone=getIntent().getExtras().getString("phone");
        }catch (Exception ex){

        }
        manageView();
        setCountDownForResend();
    }


    private void manageView(){
        titleTv.setText(getString(R.string.heading_otp));

        backParent.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        resendBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click, including back, before the action runs.
        Templates.hideKeyBoard(context,view);
        switch (view.getId()){
            case R.id.commontoolbar_backparent:
                finish();
                // Plays the reverse of the slide used when screens are opened, so leaving looks
                // like going back.
                overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
                break;

            case R.id.otp_submitotp:
                String otp=otp_otpview.getOTP();
                // Only exactly four characters are accepted: "123" or "12345" shows the snackbar
                // and "1234" is sent. What the characters are is not checked here, and
                // TextUtils.isEmpty also covers a null code.
                if(TextUtils.isEmpty(otp) || otp.length()!=4){
                    Templates.showSnackBar(context,"Please enter a valid otp.",submitBtn,false,false);
                }else {
                    verifyOTP(otp);
                }
                break;

            case R.id.otp_resendotp:
                ResendOtp();
                break;


        }
    }



    /**
     * Opens the home screen. finishAffinity closes this activity and the ones below it with the
     * same affinity, so back cannot return into this flow.
     */
    private void navigateToDashboard(){
        Intent i=new Intent(new Intent(context,ActivityHome.class));
        startActivity(i);
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
        finishAffinity();
    }





    /**
     * Posts the phone and the stored user id to mobile_verification. On "200" it shows the
     * server's status text and calls setCountDownForResend again. On "201" it shows the status
     * text, and on "204" it hands the status to Templates.sessionOut.
     */
    public void ResendOtp() {

        registerLoaderVisible();
        StringRequest registerRequest = new StringRequest(Request.Method.POST, "https://www.portal.example/api/Users/mobile_verification"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    // A reply that is not valid JSON throws into the empty catch below. Nothing is
                    // shown, but the overlay is still hidden.
                    CommonResponse responses = Appcontroller.getGsonObject().fromJson(response, CommonResponse.class);

                    if (responses != null) {
                        // A reply with no response code makes this call throw, which ends in the
                        // same silent catch.
                        if (responses.getResponsecode().equalsIgnoreCase("200")) {

                            Templates.showSnackBar(context, responses.getStatus(), submitBtn, false, false);

                            setCountDownForResend();


                        } else if(responses.getResponsecode().equalsIgnoreCase("201")){

                            Templates.showSnackBar(context, responses.getStatus(), submitBtn, false, false);

                        }else if(responses.getResponsecode().equalsIgnoreCase("204")){ //for session out
                            Templates.sessionOut(ActivityOTP.this, responses.getStatus());

                        }else{
                            // Any code other than 200, 201 or 204 shows the generic error text
                            // instead of the server's status.
                            Templates.showSnackBar(context, getString(R.string.somethingwrong), submitBtn, false, false);

                        }
                    }
                } catch (Exception e) {
                }
                // Placed after the try, so the overlay goes away whether or not the reply was
                // understood.
                registerLoaderGone();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only timeouts and missing connections are reported to the user. Other Volley
                // errors just hide the overlay.
                registerLoaderGone();

                try {
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                        Toast toast = Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG);
                        toast.show();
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
                // Volley calls this while building the request body, so the "userid" preference is
                // read at send time rather than when the request object is created.
                return Requestsetup.otpRequest(phone, Appcontroller.getPref().getString("userid", "") );
            }

        };

        // One attempt of 6000 ms and no retry: each request sends a new code, which makes the one
        // being entered invalid.
        registerRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 0, 1.5f));

        // The tag "otprequest" labels this request in the shared queue.
        VolleySingleton.getInstance().addToRequestQueue(context, registerRequest, "otprequest");

    }






    /**
     * Posts the phone, the stored user id and the four-character code to verifyotp. Replies are
     * parsed as ResponseRegister, but the code branches match ResendOtp.
     */
    public void verifyOTP(final String  otp) {

        registerLoaderVisible();
        StringRequest registerRequest = new StringRequest(Request.Method.POST, "https://www.portal.example/api/Users/verifyotp"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    ResponseRegister responses = Appcontroller.getGsonObject().fromJson(response, ResponseRegister.class);

                    if (responses != null) {
                        if (responses.getResponsecode().equalsIgnoreCase("200")) {
                            // Both preferences are written before the dialog appears, so the
                            // number counts as verified even if the dialog is never confirmed.
                            Appcontroller.getPref().setString("mobile",phone);
                            Appcontroller.getPref().setString("verifyphone","yes");

                            InformationDialog informationDialog = new InformationDialog();
                            informationDialog.showDialog(context, "Message!", "Phone number verified successfully", new CallbackOnConfirmDialog() {
                                @Override
                                public void onPositive() {
                                    // RESULT_OK tells the calling activity that verification
                                    // passed. onNegative does nothing and leaves this screen open.
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onNegative() {

                                }
                            });

                        } else if(responses.getResponsecode().equalsIgnoreCase("201")){

                            Templates.showSnackBar(context, responses.getStatus(), submitBtn, false, false);

                        }else if(responses.getResponsecode().equalsIgnoreCase("204")){ //for session out
                            Templates.sessionOut(ActivityOTP.this, responses.getStatus());

                        }else{
                            Templates.showSnackBar(context, getString(R.string.somethingwrong), submitBtn, false, false);

                        }
                    }
                } catch (Exception e) {
                }
                registerLoaderGone();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                registerLoaderGone();

                try {
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                        Toast toast = Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG);
                        toast.show();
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
                // otp is captured from the final parameter, so it is exactly the value that passed
                // the length check in onClick.
                return Requestsetup.verifyotpRequest(phone, Appcontroller.getPref().getString("userid", ""),otp);
            }

        };

        // Same single attempt as the resend request: a code the server accepted is used up, so a
        // resent one would be refused.
        registerRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 0, 1.5f));

        VolleySingleton.getInstance().addToRequestQueue(context, registerRequest, "otpverify");

    }




    /**
     * all about loader helper method
     */
    private void registerLoaderVisible() {
        // Exceptions from the view are ignored, so a reply arriving after the fields were cleared
        // by unbind does not crash the callback.
        try {
            mainProgress.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }

    private void registerLoaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }

    private void resendEnable(boolean value) {


    }

    private void setCountDownForResend() {

    }

}
