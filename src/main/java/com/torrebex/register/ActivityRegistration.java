/*
 * Collects name, email, phone and password for a new account, checks them locally and posts them
 * to the registration endpoint, with Facebook and Google sign-in offered as alternatives. A
 * register click shows the progress overlay, validates the trimmed fields in a fixed order that
 * stops at the first problem, checks connectivity and then calls registerUser. registerUser's
 * listeners hide the overlay when the reply or error arrives. On "200" a dialog asks the user to
 * verify their email. Accepting it opens the login screen and closes this activity and the ones
 * below it. Results from the social sign-in screens come back through onActivityResult and go to
 * the matching helper by request code.
 */
package com.torrebex.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.torrebex.basic.ActivityTermsCondition;
import com.torrebex.basic.Appcontroller;
import com.torrebex.login.ActivityLogin;
import com.torrebex.sociallogin.FacebookLogin;
import com.torrebex.sociallogin.GoogleLogin;
import com.torrebex.support.CallbackOnConfirmDialog;
import com.torrebex.support.InformationDialog;
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.Map;

public class ActivityRegistration extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.register_nameField)
    EditText nameField;

    @BindView(R.id.register_emailField)
    EditText emailField;

    @BindView(R.id.register_phoneField)
    EditText phoneField;


    @BindView(R.id.register_passField)
    EditText passField;

    @BindView(R.id.register_cnfrmPassField)
    EditText cnfrmPassField;

    @BindView(R.id.register_registerBtn)
    Button registerBtn;

    @BindView(R.id.register_fbBtn)
    Button fbBtn;

    @BindView(R.id.register_googleBtn)
    Button googleBtn;

    @BindView(R.id.register_loginBtn)
    TextView loginBtn;

    @BindView(R.id.register_termsCheck)
    CheckBox termsCheck;

    @BindView(R.id.register_temsTv)
    TextView termsTv;

    @BindView(R.id.register_progressbarparent)
    RelativeLayout mainProgress;

    /**
     * Set to this activity in onCreate and passed to every snackbar, dialog, helper and request.
     */
    private Context context;
    /**
     * Both helpers are built in onCreate with this context and the progress overlay. The click
     * handler and onActivityResult use them.
     */
    private FacebookLogin facebookLogin;
    private GoogleLogin googleLogin;
    /**
     * Kept so onBackPressed can ask the shared queue to cancel requests.
     */
    private VolleySingleton volleySingleton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        context=this;
        // Only warns. The screen still loads, and each action checks connectivity again before it
        // sends anything.
        if(!Templates.isInternetConnected(context)){
            Templates.showSnackBar(context,getString(R.string.internet_noconnnection),registerBtn,false,false);
        }
        manageView();

        facebookLogin=new FacebookLogin(context,mainProgress);
        googleLogin=new GoogleLogin(context,mainProgress);
        volleySingleton=VolleySingleton.getInstance();



    }


    private void manageView(){
        registerBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        fbBtn.setOnClickListener(this);
        googleBtn.setOnClickListener(this);

        // Characters from index 29 to the end of this resource become a link to the terms screen,
        // drawn 1.1 times larger. The text must be at least 29 characters long, or setSpan throws.
        String termsConditionText=getString(R.string.register_term_condition_text);

        SpannableString ss = new SpannableString(termsConditionText);


        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                navigateToTerms();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The parent call applies the link colour and underline, and the underline is then
                // turned back off.
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan, 29, termsConditionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(1.1f), 29,termsConditionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        termsTv.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        termsTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a coloured box from flashing over the link when it is
        // pressed.
        termsTv.setHighlightColor(Color.TRANSPARENT);

    }


    /**
     * Shows only the first failing rule, in this order: empty name, empty or malformed email,
     * empty phone or fewer than 10 characters, empty password or fewer than 5, empty confirmation,
     * passwords not exactly equal (case matters), terms not ticked. For example, a 9-character
     * phone with every other field valid shows only the invalid-phone message. Returns true only
     * when no rule fails.
     */
    private boolean validUserInput(String name,String email,String phone,String pass,String confrmPass){
        boolean isValid=false;
        if(name.equalsIgnoreCase("")){
            Templates.showSnackBar(this,getString(R.string.registration_emptyname),registerBtn,true,false);
        }else if(email.equals("")){
            Templates.showSnackBar(context,getString(R.string.registration_emptyemail),registerBtn,true,false);
        }else if(!Templates.isValidEmail(email)){
            Templates.showSnackBar(this,getString(R.string.registration_invalidemail),registerBtn,true,false);
        }else if(phone.equalsIgnoreCase("")){
            Templates.showSnackBar(this,getString(R.string.registration_emptyphone),registerBtn,true,false);
        }else if(phone.length()<10){
            Templates.showSnackBar(this,getString(R.string.registration_invalidphone),registerBtn,true,false);
        }else if(pass.equalsIgnoreCase("")){
            Templates.showSnackBar(this,getString(R.string.registration_emptypass),registerBtn,true,false);
        }else if(pass.length()<5){
            Templates.showSnackBar(this,getString(R.string.registration_invalidpass),registerBtn,true,false);
        }else if(confrmPass.equalsIgnoreCase("")){
            Templates.showSnackBar(this,getString(R.string.registration_emptycnrfmpass),registerBtn,true,false);
        }else if(confrmPass.equals("")){
            Templates.showSnackBar(context,getString(R.string.registration_emptycnfrmpass),registerBtn,true,false);
        }else if(!pass.equals(confrmPass)){
            Templates.showSnackBar(this,getString(R.string.registration_passmismatch),registerBtn,true,false);
        }else if(!termsCheck.isChecked()){
            Templates.showSnackBar(this,getString(R.string.registration_termsnotaccepted),registerBtn,true,false);
        }else {
            isValid=true;
        }
        return isValid;
    }

    /**
     *
     * calling server to register the user
     */
    public void registerUser(final String name, final String email, final String phone, final String pass) {

        // onClick has usually shown the overlay already, and setting it visible again changes
        // nothing.
        registerLoaderVisible();
        StringRequest registerRequest = new StringRequest(Request.Method.POST, "https://www.portal.example/api/users/registration"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    // A reply that is not valid JSON, or has no response code, lands in the catch.
                    // The catch shows the generic error before the overlay is hidden.
                    ResponseRegister registerResponse = Appcontroller.getGsonObject().fromJson(response, ResponseRegister.class);

                    if (registerResponse != null) {
                        if (registerResponse.getResponsecode().equalsIgnoreCase("200")) {

                            InformationDialog informationDialog=new InformationDialog();
                            // Accepting opens the login screen, and finishAffinity closes this
                            // activity and the ones below it, so back does not return to
                            // registration. Dismissing it negatively leaves the form as it is.
                            informationDialog.showDialog(context, "Message!", "User registered successfully.\nPlease check your mail to verify email.", new CallbackOnConfirmDialog() {
                                @Override
                                public void onPositive() {
                                    Intent i=new Intent(new Intent(context,ActivityLogin.class));
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                                    finishAffinity();

                                }

                                @Override
                                public void onNegative() {

                                }
                            });



                        } else if(registerResponse.getResponsecode().equalsIgnoreCase("201")){

                            // On "201" the server's own status text is shown as it arrived.
                            Templates.showSnackBar(context, registerResponse.getStatus(), registerBtn, false, false);

                        }else{
                            Templates.showSnackBar(context, getString(R.string.somethingwrong), registerBtn, false, false);

                        }
                    }
                } catch (Exception e) {
                    Templates.showSnackBar(context, getString(R.string.somethingwrong), registerBtn, false, false);
                }
                registerLoaderGone();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and missing connections get a long toast. Every other Volley error gets
                // the generic snackbar.
                registerLoaderGone();

                try {
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                        Toast toast = Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG);
                        toast.show();
                    } else {
                        Templates.showSnackBar(context, getString(R.string.somethingwrong), registerBtn, false, false);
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
                // Only the password is sent, because the confirmation field served just for local
                // matching. Volley reads this while building the request body.
                return Requestsetup.registerRequest(name,email,phone,pass);
            }

        };

        // One attempt with a 50000 ms timeout and no retry, so Volley never posts the same
        // registration a second time.
        registerRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));

        // The tag "registration" labels this request in the shared queue.
        VolleySingleton.getInstance().addToRequestQueue(context, registerRequest, "registration");

    }


    /**
     * all about loader helper method
     */
    private void registerLoaderVisible() {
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


    /**
     * Only finishes this screen and returns to the previous one in the back stack. No new login
     * activity is started.
     */
    private void navigateToLogin(){
        finish();
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
    }

    private void navigateToTerms(){
        Intent i=new Intent(new Intent(context,ActivityTermsCondition.class));
        startActivity(i);
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case  R.id.register_registerBtn:
                Templates.hideKeyBoard(context,view);
                // The overlay goes up before validation, and each branch below that sends nothing
                // takes it down again. It stays up only while a registration request is in flight.
                registerLoaderVisible();
                String registerName=nameField.getText().toString().trim();
                String registerEmail=emailField.getText().toString().trim();
                String registerPhone=phoneField.getText().toString().trim();
                // Passwords are trimmed as well, so leading or trailing spaces are neither checked
                // nor sent.
                String registerPass=passField.getText().toString().trim();
                String registerCnfrmPass=cnfrmPassField.getText().toString().trim();
                if (validUserInput(registerName,registerEmail,registerPhone,registerPass,registerCnfrmPass)){
                    if(Templates.isInternetConnected(context)){
                        registerUser(registerName,registerEmail,registerPhone,registerPass);
                    }else {
                        Templates.showSnackBar(context,getString(R.string.internet_noconnnection),registerBtn,false,false);
                        registerLoaderGone();
                    }
                }else {
                    registerLoaderGone();
                }
                break;

            case R.id.register_loginBtn:
                navigateToLogin();
                break;
            case R.id.register_fbBtn:
                // Returning here instead of breaking has the same effect, because nothing follows
                // the switch.
                if(!Templates.isInternetConnected(context)){
                    Templates.showSnackBar(context,getString(R.string.internet_noconnnection),registerBtn,false,false);
                    return;
                }
                facebookLogin.loginNow();
                break;
            case R.id.register_googleBtn:

                if(!Templates.isInternetConnected(context)){
                    Templates.showSnackBar(context,getString(R.string.internet_noconnnection),registerBtn,false,false);
                    return;
                }

                googleLogin.loginNow();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Any exception while cancelling is ignored, so the back handling below always runs.
            volleySingleton.cancelAllRequest();
        }catch (Exception e){

        }
        // While the overlay is showing, the first back press only hides it and keeps the screen. A
        // later press performs the normal back action.
        if(mainProgress.getVisibility()==View.VISIBLE){
            registerLoaderGone();
        }else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are routed, so a cancelled or failed sign-in reaches neither
        // helper. Facebook results are recognised by the SDK's login request code.
        if(resultCode==RESULT_OK){
            if(requestCode== CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()){
                facebookLogin.userAuthenticated(requestCode,resultCode,data);
            }else if(requestCode==1901){
                // request code used for the Google sign-in flow
                googleLogin.userAuthenticated(data);
            }
        }
    }
}
