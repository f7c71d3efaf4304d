/*
 * Runs the email/password login screen and launches social sign-in, registration and password
 * recovery. onCreate binds the views, sends every click to onClick and builds the Facebook and
 * Google helpers around the shared progress overlay. A submit click shows the overlay, validates
 * the trimmed fields, checks connectivity and posts the credentials with Volley. A 200 reply with
 * a verified email stores the user's details in Pref and clears the task into ActivityHome. The
 * overlay is hidden on each path that sends no request, and by the request callbacks otherwise;
 * social sign-in results come back through onActivityResult.
 */
package com.torrebex.login;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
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
import com.facebook.internal.CallbackManagerImpl;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.home.ActivityHome;
import com.torrebex.register.ActivityRegistration;
import com.torrebex.sociallogin.FacebookLogin;
import com.torrebex.sociallogin.GoogleLogin;
import com.torrebex.support.CallbackOnConfirmDialog;
import com.torrebex.support.InformationDialogCancel;
import com.torrebex.utils.PermissionHelper;
import com.torrebex.utils.Pref;
import com.torrebex.utils.Templates;
import com.torrebex.volley.CommonResponse;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.List;
import java.util.Map;

public class ActivityLogin extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.login_emailField)
    EditText emailField;
    @BindView(R.id.login_passField)
    EditText passField;
    @BindView(R.id.login_submitBtn)
    Button submitBtn;
    @BindView(R.id.login_progressbarparent)
    RelativeLayout mainProgress;
    @BindView(R.id.login_registerBtn)
    TextView registerBtn;
    @BindView(R.id.login_fbBtn)
    Button fbBtn;
    @BindView(R.id.login_googleBtn)
    Button googleBtn;
    @BindView(R.id.login_forgetpassBtn)
    TextView forgetPassTv;
    /**
     * Kept so onBackPressed can cancel all queued requests before it hides the overlay or leaves.
     */
    private VolleySingleton volleySingleton;
    /**
     * Holds the activity itself; the anonymous request listeners, dialogs and helpers use it as
     * their Context.
     */
    public Context context;
    private PermissionHelper permissionHelper;
    /**
     * Both social helpers are built in onCreate with the activity and the progress overlay;
     * onClick starts their flows and onActivityResult hands them the returned data.
     */
    private FacebookLogin facebookLogin;
    private GoogleLogin googleLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Set on every create. The helpers below and the request callbacks use it.
        context = ActivityLogin.this;
        // Being offline only shows a warning here; the screen is still built, and each action
        // checks connectivity again before it sends anything.
        if(!Templates.isInternetConnected(context)){
            Templates.showSnackBar(context,getString(R.string.internet_noconnnection),submitBtn,false,false);
        }
        manageView();
        facebookLogin=new FacebookLogin(context,mainProgress);
        googleLogin=new GoogleLogin(context,mainProgress);
        permissionHelper=new PermissionHelper(ActivityLogin.this);
        volleySingleton=VolleySingleton.getInstance();
    }

    private void manageView() {
        // Every clickable view shares onClick, which switches on the view id.
        submitBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        fbBtn.setOnClickListener(this);
        googleBtn.setOnClickListener(this);
        forgetPassTv.setOnClickListener(this);
    }

    private boolean validUserInput(String loginEmail, String loginPass) {
        boolean valid=false;
        if (loginEmail.equals("")){
            Templates.showSnackBar(context,getString(R.string.login_emptyemail),
                    submitBtn,true,false);
        }else if(!Templates.isValidEmail(loginEmail)){
            Templates.showSnackBar(context,getString(R.string.login_invalidemail),
                    submitBtn,true,false);
        }else if (loginPass.equalsIgnoreCase("")){
            Templates.showSnackBar(context,getString(R.string.login_emptypass),
                    submitBtn,true,false);
        }else if(loginPass.length()<5){
            Templates.showSnackBar(context,getString(R.string.login_invalidpass),
                    submitBtn,true,false);
        }else{
            valid=true;
        }
        return valid;
    }

    /**
     * Posts the credentials and handles the reply on Volley's callbacks; the caller has already
     * shown the overlay, and both the success and the error listener hide it again.
     */
    public void loginUser(final String email, final String password) {
        StringRequest loginRequest=new StringRequest(Request.Method.POST, "https://www.propertyapp.example/api/users/login", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                    // A body that is not valid JSON for ResponseLogin throws here and lands in the
                    // catch, which shows the generic error.
                    ResponseLogin responseLogin=Appcontroller.getGsonObject().fromJson(response,ResponseLogin.class);
                    // A null parse result shows no message; the overlay is still hidden below.
                    if (responseLogin!=null){
                        if (responseLogin.getResponsecode().equalsIgnoreCase("200")){
                            // Login succeeds only when the code is 200 and email_verified equals
                            // "yes" in any case; a missing user_details or code throws and falls
                            // to the generic error.
                            if(responseLogin.getUser_details().getEmail_verified().equalsIgnoreCase("yes")){
                                // Each user detail is copied into Pref under a fixed key, and
                                // issocial is set false to mark an email/password session, before
                                // leaving for the dashboard.
                                Pref pref= Appcontroller.getPref();
                                pref.setString("userid",responseLogin.getUser_details().getUser_id());
                                pref.setString("alertsettype",responseLogin.getUser_details().getNotification_mode());
                                pref.setString("name",responseLogin.getUser_details().getName());
                                pref.setString("sessiontoken",responseLogin.getUser_details().getSessiontoken());
                                pref.setString("email",responseLogin.getUser_details().getEmail());
                                pref.setString("mobile",responseLogin.getUser_details().getMobile());
                                pref.setString("gender",responseLogin.getUser_details().getGender());
                                pref.setString("dob",responseLogin.getUser_details().getDob());
                                pref.setString("address",responseLogin.getUser_details().getAddress());
                                pref.setString("state_id",responseLogin.getUser_details().getState_id());
                                pref.setString("city_id",responseLogin.getUser_details().getCity_id());
                                pref.setString("state_name",responseLogin.getUser_details().getState_name());
                                pref.setString("city_name",responseLogin.getUser_details().getCity_name());
                                pref.setString("pincode",responseLogin.getUser_details().getPincode());
                                pref.setString("alt_phone",responseLogin.getUser_details().getAlt_phone());
                                pref.setString("profile_pic",responseLogin.getUser_details().getProfile_pic());
                                pref.setBoolean("issocial",false);
                                navigateToDashboard();
                            }else{
                                // Unverified accounts get a dialog; confirming restarts this login
                                // screen in a fresh task through finishAffinity, which also
                                // empties the fields, and cancelling leaves the screen as it is.
                                InformationDialogCancel informationDialog=new InformationDialogCancel();
                                informationDialog.showDialog(context, "Message!",
                                        "Email not verified."+"\n"+"Please check your mail to verify email.", new CallbackOnConfirmDialog() {
                                            @Override
                                            public void onPositive() {
                                                Intent intent=new Intent(new Intent(context, ActivityLogin.class));
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                                                finishAffinity();
                                            }
                                            @Override
                                            public void onNegative() {
                                            }
                                        });
                            }
                        }else if(responseLogin.getResponsecode().equalsIgnoreCase("201")){
                            // Code 201 shows the server's own status text; any other code shows a
                            // generic message.
                            Templates.showSnackBar(context,responseLogin.getStatus(),
                                    submitBtn,false,false);
                        }else{
                            Templates.showSnackBar(context,getString(R.string.somethingwrong),
                                    submitBtn,false,false);
                        }
                    }
                }catch (Exception e){
                    Templates.showSnackBar(context,getString(R.string.somethingwrong),
                            submitBtn,false,false);
                }
                // Runs after every branch, including the catch, so the overlay never stays up
                // after a reply.
                loginLoaderGone();
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hidden first so the overlay clears in every case; only timeouts and lost
                // connections produce a message, other errors show none.
                loginLoaderGone();
                try {
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context,context.getString(R.string.internet_timeout),Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){

                }
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the body, so the form fields come from the
                // email and password captured when loginUser was called.
                Map<String ,String> params=Requestsetup.loginRequest(email,password);
                return params;
            }
        };

        // First timeout 6000 ms, 4 retries, backoff 1.5: Volley grows the timeout by 1.5 times
        // itself on each retry, 6000 → 15000 → 37500 → 93750 → 234375 ms, so up to five attempts
        // in all.
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
        // Queued on the shared singleton under the "login_normal" tag.
        VolleySingleton.getInstance().addToRequestQueue(context,loginRequest,"login_normal");
    }

    /**
     * Shows the overlay that marks a pending action; onBackPressed treats a visible overlay as an
     * action in progress.
     */
    private void loginLoaderVisible() {
        try{
            mainProgress.setVisibility(View.VISIBLE);
        }catch (Exception e){

        }
    }

    private void loginLoaderGone() {
        try{
            mainProgress.setVisibility(View.GONE);
        }catch (Exception e){
            
        }
    }

    /**
     * Opens a title-less dialog asking for an email; it stays open on an input or connectivity
     * error and is dismissed only when a request is sent.
     */
    private void forgetPassword() {
        final Dialog forgotPassDialog=new Dialog(context);
        // The no-title feature must be requested before setContentView, or the window rejects it.
        forgotPassDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        forgotPassDialog.setContentView(R.layout.dialog_forgotpassword);
        forgotPassDialog.show();

        Button requestPassBtn=(Button)forgotPassDialog.findViewById(R.id.forgotpass_requestBtn);
        final EditText forgetEmailField=(EditText)forgotPassDialog.findViewById(R.id.forgotpass_emailField);

        requestPassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Templates.hideKeyBoard(context,view);
                // The overlay goes up at once; each branch that sends nothing takes it down again,
                // and on the sending branch the request callbacks hide it.
                loginLoaderVisible();
                String email=forgetEmailField.getText().toString();
                if (email.equals("")){
                    loginLoaderGone();
                    Templates.showSnackBar(context,getString(R.string.login_emptyemail),
                            submitBtn,true,false);

                }else if (Templates.isValidEmail(email)){
                    if(!Templates.isInternetConnected(context)){
                        Templates.showSnackBar(context,getString(R.string.internet_noconnnection),
                                submitBtn,false,true);
                        loginLoaderGone();
                    }else{
                        // Dismissed before the request so the result dialog from requestPassword
                        // shows over the login screen alone.
                        forgotPassDialog.dismiss();
                        requestPassword(email);
                    }
                }else{
                    loginLoaderGone();
                    Templates.showSnackBar(context,getString(R.string.login_invalidemail),
                            submitBtn,false,true);
                }
            }
        });

    }

    /**
     * Posts the email to the recovery endpoint; codes 200 and 201 both show the server's status
     * text in a result dialog, while any other code or a parse failure shows a generic one.
     */
    public void requestPassword(final String email) {
        StringRequest fogotPassRequest=new StringRequest(Request.Method.POST, "https://www.propertyapp.example/api/information/forgotPassword", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                    CommonResponse commonResponse=Appcontroller.getGsonObject().fromJson(response,CommonResponse.class);
                    if (commonResponse!=null){
                        if(commonResponse.getResponsecode().equalsIgnoreCase("200")||
                                commonResponse.getResponsecode().equalsIgnoreCase("201")){
                            Templates.resultDialog(context,commonResponse.getStatus());
                        }else{
                            Templates.resultDialog(context,getString(R.string.somethingwrong));
                        }
                    }
                }catch (Exception e){
                    Templates.resultDialog(context,getString(R.string.somethingwrong));
                }
                // Hidden after every reply path, including the catch.
                loginLoaderGone();
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loginLoaderGone();
                try {
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context,context.getString(R.string.internet_timeout),Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){

                }
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String ,String> params=Requestsetup.forgotPassRequest(email);
                return params;
            }
        };

        // Same retry schedule as loginUser: 6000 ms first timeout, four retries, backoff 1.5.
        fogotPassRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
        VolleySingleton.getInstance().addToRequestQueue(context,fogotPassRequest,"forgot_pass");
    }

    /**
     * finishAffinity closes this activity and those below it in the task, so Back from the
     * dashboard does not return to login.
     */
    private void navigateToDashboard() {
        Intent intent=new Intent(new Intent(context,ActivityHome.class));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
        finishAffinity();
    }
    /**
     * Unlike the dashboard route, this keeps the login screen in the stack, so Back from
     * registration returns here.
     */
    private void navigateToRegistration() {
        Intent intent=new Intent(new Intent(context, ActivityRegistration.class));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click, before the id switch.
        Templates.hideKeyBoard(context,view);
        switch(view.getId()){
            case R.id.login_submitBtn:
                // The overlay is shown before validation; the invalid and offline branches hide
                // it, and loginUser's callbacks hide it after a reply.
                loginLoaderVisible();
                // Both fields are trimmed, so surrounding spaces count toward neither the email
                // check nor the five-character password rule.
                String loginEmail=emailField.getText().toString().trim();
                String loginPass=passField.getText().toString().trim();
                if (validUserInput(loginEmail,loginPass)){

                    if(!Templates.isInternetConnected(context)){
                        Templates.showSnackBar(context,getString(R.string.internet_noconnnection),
                                submitBtn,false,false);
                        loginLoaderGone();
                    }else{
                        loginUser(loginEmail,loginPass);
                    }
                }else{
                    loginLoaderGone();
                }
                break;
            case R.id.login_registerBtn:
                navigateToRegistration();
                break;
            // Social buttons need a connection; when offline the method returns without starting a
            // flow.
            case R.id.login_fbBtn:
                if(!Templates.isInternetConnected(context)){
                    Templates.showSnackBar(context,getString(R.string.internet_noconnnection),
                            submitBtn,false,false);
                    return;
                }
                facebookLogin.loginNow();
                break;
            case R.id.login_googleBtn:
                if(!Templates.isInternetConnected(context)){
                    Templates.showSnackBar(context,getString(R.string.internet_noconnnection),
                            submitBtn,false,false);
                    return;
                }
                googleLogin.loginNow();
                break;
            case R.id.login_forgetpassBtn:
                forgetPassword();
                break;
        }
    }

    /**
     * Cancels every pending request first. A visible overlay is then only hidden, so one press
     * aborts a pending action without leaving; otherwise the screen leaves.
     */
    @Override
    public void onBackPressed() {
        try{
            volleySingleton.cancelAllRequest();
        }catch (Exception e){

        }
        if (mainProgress.getVisibility()== View.VISIBLE){
            loginLoaderGone();
        }else{
            //check if only one activity is in activity stack then open dashboard on back press
            ActivityManager activityManager = (ActivityManager) getSystemService( ACTIVITY_SERVICE );
            // The first entry is the current task; if this activity is its only and top activity,
            // Back would close the app, so the dashboard is started and this screen finished
            // instead.
            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(10);
            if(taskInfoList.get(0).numActivities == 1 &&
                    taskInfoList.get(0).topActivity.getClassName().equals(this.getClass().getName())) {
                Intent intent=new Intent(new Intent(context,ActivityHome.class));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                finish();
            }else{
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are passed on; a cancelled social sign-in is ignored here.
        if (resultCode==RESULT_OK){
            // The Facebook SDK's login request code routes the data to facebookLogin together with
            // the code and result.
            if(requestCode== CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()){
                //when select facebook account
                facebookLogin.userAuthenticated(requestCode,resultCode,data);
            }else if(requestCode== 1901){
                //when select google account
                googleLogin.userAuthenticated(data);
            }
        }
    }
}
