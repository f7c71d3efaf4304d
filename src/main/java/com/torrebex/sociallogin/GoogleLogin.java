/*
 * Signs a user in with Google Sign-In and sends the account to the app backend. loginNow opens the
 * sign-in screen with request code 1901, and the host activity must pass the returned Intent to
 * userAuthenticated. userAuthenticated reads name, email, id and photo from the account and hands
 * them to loginUser. loginUser shows the loader and posts the data. On a 200 reply it saves the
 * returned profile in Pref and opens the home screen, closing the login activities.
 */
package com.torrebex.sociallogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.home.ActivityHome;
import com.torrebex.utils.Pref;
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.Map;

public class GoogleLogin {

    private Context context;

    private RelativeLayout progressDialog;

    /**
     * Overwritten on each successful sign-in, except personPhoto, which keeps any earlier value
     * when the account has no photo.
     */
    private String userName="", emailId="", providerId="", personPhoto="";
    private GoogleSignInClient mGoogleSignInClient;

    public GoogleLogin(Context context, RelativeLayout progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;

        // DEFAULT_SIGN_IN asks for the id and basic profile, and requestEmail adds the email
        // address that the backend call sends.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
    }

    public void loginNow(){
        // The context is cast to Activity. The host must route the result carrying request code
        // 1901 to userAuthenticated, or the sign-in goes no further.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        ((Activity)context).startActivityForResult(signInIntent, 1901);
    }

    public void userAuthenticated(Intent data){
        try {

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            // getResult throws ApiException when sign-in fails or is cancelled. That case is only
            // logged with its status code, and no message or loader is shown.
            GoogleSignInAccount account = task.getResult(ApiException.class);

            userName = account.getDisplayName();
            emailId = account.getEmail();
            providerId = account.getId();

            if(userName==null){
                userName = emailId.split("@")[0];
            }

            // When offline, the sign-in result is dropped after a message. The loader is hidden
            // even though loginUser, which shows it, was not reached.
            if(!Templates.isInternetConnected(context)){
                Templates.showSnackBar(context, context.getString(R.string.internet_noconnnection), progressDialog, false, false);
                loginLoaderGone();
            } else {

                if(account.getPhotoUrl()!=null){
                    personPhoto = account.getPhotoUrl().toString();
                }

                loginUser(userName,emailId,providerId, personPhoto);
            }

        } catch (ApiException e) {
            Log.w("login activity", "signInResult:failed code=" + e.getStatusCode());
        }
    }


    public void loginUser(final String name, final String email, final String socialid, final String personPhoto){

        // Unlike the Facebook flow, the loader is first shown here, just before the backend
        // request.
        loginLoaderVisible();

        StringRequest socialLoginRequest = new StringRequest(Request.Method.POST, "https://www.app-backend.example/api/users/sociallogin", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // Gson returns null for an empty body, and then only the loader is hidden. A
                    // parse failure or a missing user_details falls into the catch with the
                    // generic message.
                    ResponseSocialLogin responseSocialLogin = Appcontroller.getGsonObject().fromJson(response, ResponseSocialLogin.class);

                    if(responseSocialLogin!=null){
                        // 200 copies every profile field into preferences, marks the session as
                        // social and opens the home screen. 201 shows the server's status text,
                        // and any other code shows a generic error.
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

                // Runs after every branch of the reply, including the catch.
                try {
                    loginLoaderGone();
                } catch (Exception e){
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    loginLoaderGone();
                    // Only timeouts and lost connections get a message. Other failures just hide
                    // the loader.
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
                // The provider name google tells the backend which service socialid comes from.
                return Requestsetup.socialLoginRequest(name, email, socialid, "google", personPhoto);
            }
        };
        // Starts with a 6000 ms timeout and allows up to 4 retries. Each retry grows the timeout
        // by 1.5 times itself: 6000, then 15000, then 37500 ms.
        socialLoginRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
        VolleySingleton.getInstance().addToRequestQueue(context, socialLoginRequest, "login_social");
    }

    private void loginLoaderVisible(){
        // Exceptions, such as from a null layout, are swallowed so the loader cannot break the
        // flow.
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
        // Both casts need an Activity context. finishAffinity closes the login activities so Back
        // does not return to them.
        Intent i = new Intent(new Intent(context, ActivityHome.class));
        context.startActivity(i);
        ((Activity)context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        ((Activity) context).finishAffinity();
    }
}
