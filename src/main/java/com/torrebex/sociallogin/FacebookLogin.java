/*
 * Signs a user in through the Facebook SDK, then registers or logs them in on the app backend.
 * loginNow either reuses a valid cached access token or opens the SDK login dialog. A successful
 * login reaches the CallbackManager only after the host activity forwards its result to
 * userAuthenticated, and it leads to the same Graph "me" request. That request fills the name,
 * email, id and picture fields, and a non-empty email sends them to loginUser. loginUser posts
 * them to the backend, saves the returned profile in Pref and opens the home screen. The
 * RelativeLayout is shown as a loader from the Graph request until each path ends.
 */
package com.torrebex.sociallogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.home.ActivityHome;
import com.torrebex.utils.Pref;
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public class FacebookLogin {

    private Context context;
    private RelativeLayout progressDialog;
    /**
     * Created once in the constructor. It holds the SDK login callback and only fires it when
     * userAuthenticated passes activity results to it.
     */
    private CallbackManager callbackManager;

    /**
     * Filled by the Graph callback and not reset between attempts, so a field missing from a later
     * response keeps the earlier value. They start empty, which is what the email check tests for.
     */
    private String userName="", emailId="", providerId="", userimg="";

    public FacebookLogin(Context context, RelativeLayout progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
        callbackManager = facebookLoginCallback();
    }

    public void loginNow(){
        // A current token that has not expired skips the dialog and goes straight to the Graph
        // request. A missing or expired token needs a fresh login first.
        if(AccessToken.getCurrentAccessToken()!=null) {
            if (AccessToken.getCurrentAccessToken().isExpired()) {
                facebookLogin();
            } else {
                facebookGraphApi();
            }
        }else{
            facebookLogin();
        }
    }


    public void facebookLogin(){
        // The context is cast to Activity, so this class must be built with an Activity. Email is
        // requested because the Graph step stops with a message when no email comes back.
        LoginManager.getInstance().logInWithReadPermissions((Activity) context, Arrays.asList("email", "public_profile"));
    }

    public CallbackManager facebookLoginCallback() {
        CallbackManager callbackManager = CallbackManager.Factory.create();
        // Registering on the LoginManager singleton makes the SDK report the dialog's outcome
        // here, but only after the result reaches callbackManager.onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                facebookGraphApi();
            }

            // Cancelling does nothing. The loader has not been shown yet at this point, so there
            // is nothing to hide.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {
                // Errors are only printed. The user sees no message, and the loader, not yet
                // shown, stays hidden.
                exception.printStackTrace();
            }
        });

        return callbackManager;
    }

    private void facebookGraphApi() {
        // The loader is shown before the network check, and every exit below, including the
        // offline one, hides it again.
        loginLoaderVisible();
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        // Each field is read in its own try block, so a missing key, or a null
                        // object when the request fails, does not stop the other fields from being
                        // read.
                        try {
                            userName = object.getString("name");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //Email fb
                        try {
                            emailId = object.getString("email");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //Id fb
                        try {
                            providerId = object.getString("id");
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                        //Profilepic
                        try {
                            // The picture address is built from the user id instead of being
                            // requested as a field. The large size is picked by the query
                            // parameter.
                            userimg = "https://graph.facebook.com/"+object.getString("id")+"/picture?type=large";
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                        // An account that shares no email is not sent to the backend. Instead the
                        // user is told and the loader is hidden.
                        if(!TextUtils.isEmpty(emailId)){

                            // Connectivity is checked again here because it may have changed while
                            // the Graph request was running.
                            if(!Templates.isInternetConnected(context)){
                                Templates.showSnackBar(context, context.getString(R.string.internet_noconnnection), progressDialog, false, false);
                                loginLoaderGone();
                            } else {
                                loginUser(userName,emailId,providerId,userimg);
                            }

                        } else {
                            Templates.showSnackBar(context, context.getString(R.string.fb_login_emailnotfound), progressDialog, true, false);
                            loginLoaderGone();
                        }

                    }
                });

        Bundle parameters = new Bundle();
        // gender is requested but not read by the callback above.
        parameters.putString("fields", "id,name,email,gender");
        request.setParameters(parameters);

        if(!Templates.isInternetConnected(context)){
            Templates.showSnackBar(context, context.getString(R.string.internet_noconnnection), progressDialog, false, false);
            loginLoaderGone();
        } else {
            request.executeAsync();
        }
    }

    public void userAuthenticated(int requestCode, int resultCode, Intent data){
        // The host activity must call this from its onActivityResult with the unchanged arguments.
        // Otherwise the login dialog's result never reaches the callback registered in
        // facebookLoginCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void loginUser(final String name, final String email, final String socialid, final String userimg){

        StringRequest socialLoginRequest = new StringRequest(Request.Method.POST, "https://www.app-backend.example/api/users/sociallogin", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // Gson returns null for an empty body; then nothing is shown and only the
                    // loader is hidden. A parse failure or a missing user_details throws and ends
                    // in the catch below with the generic message.
                    ResponseSocialLogin responseSocialLogin = Appcontroller.getGsonObject().fromJson(response, ResponseSocialLogin.class);

                    if(responseSocialLogin!=null){
                        // 200 means signed in. Every profile field is copied into preferences,
                        // issocial marks the session as a social login, and the home screen opens.
                        // 201 shows the server's own status text, and any other code shows a
                        // generic error.
                        if (responseSocialLogin.getResponsecode().equalsIgnoreCase("200")) {
                            Pref pref = Appcontroller.getPref();
                            pref.setString("userid", responseSocialLogin.getUser_details().getUser_id());
                            pref.setString("name", responseSocialLogin.getUser_details().getName());
                            pref.setString("sessiontoken", responseSocialLogin.getUser_details().getSessiontoken());
                            pref.setString("email", responseSocialLogin.getUser_details().getEmail());
                            pref.setString("mobile", responseSocialLogin.getUser_details().getMobile());
                            pref.setString("gender", responseSocialLogin.getUser_details().getGender());
                            pref.setString("dob", responseSocialLogin.getUser_details().getDob());
                            pref.setString("address", responseSocialLogin.getUser_details().getAddress());
                            pref.setString("state_id", responseSocialLogin.getUser_details().getState_id());
                            pref.setString("city_id", responseSocialLogin.getUser_details().getCity_id());
                            pref.setString("state_name", responseSocialLogin.getUser_details().getState_name());
                            pref.setString("city_name", responseSocialLogin.getUser_details().getCity_name());
                            pref.setString("pincode", responseSocialLogin.getUser_details().getPincode());
                            pref.setString("alt_phone", responseSocialLogin.getUser_details().getAlt_phone());
                            pref.setString("profile_pic", responseSocialLogin.getUser_details().getProfile_pic());
                            pref.setBoolean("issocial", true);

                            navigateToDashboard();
                        } else if (responseSocialLogin.getResponsecode().equalsIgnoreCase("201")) {
                            Templates.showSnackBar(context, responseSocialLogin.getStatus(), progressDialog, false, false);
                        } else {
                            Templates.showSnackBar(context, context.getString(R.string.somethingwrong), progressDialog, false, false);
                        }
                    }
                } catch (Exception e){
                    Templates.showSnackBar(context, context.getString(R.string.somethingwrong), progressDialog, false, false);
                }
                // Runs after every branch, including the catch, so the loader is hidden once a
                // reply has been handled.
                loginLoaderGone();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loginLoaderGone();
                try {
                    // Only timeouts and lost connections get a message. Other errors, such as HTTP
                    // failures, only hide the loader.
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e){
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                // Form fields for the backend. The fixed provider name tells it which social
                // service the id belongs to.
                return Requestsetup.socialLoginRequest(name, email, socialid, "facebook", userimg);
            }
        };
        // Starts with a 6000 ms timeout and allows up to 4 retries. Volley grows the timeout by
        // 1.5 times itself on each retry: 6000, then 15000, then 37500 ms.
        socialLoginRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
        // Tagged login_social so the queue can identify these requests by that tag.
        VolleySingleton.getInstance().addToRequestQueue(context, socialLoginRequest, "login_social");
    }

    private void loginLoaderVisible(){
        // Failures such as a null layout are swallowed so that toggling the loader cannot stop the
        // login flow.
        try {
            progressDialog.setVisibility(View.VISIBLE);
        } catch (Exception e){
        }
    }

    private void loginLoaderGone(){
        try {
            progressDialog.setVisibility(View.GONE);
        } catch (Exception e){
        }
    }

    private void navigateToDashboard(){
        // The context is cast to Activity below. finishAffinity closes this activity and the ones
        // under it with the same affinity, so Back does not return to the login screens.
        Intent i = new Intent(new Intent(context, ActivityHome.class));
        context.startActivity(i);
        ((Activity)context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        ((Activity) context).finishAffinity();
    }

}
