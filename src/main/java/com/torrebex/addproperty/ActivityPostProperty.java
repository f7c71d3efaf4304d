/*
 * Runs a four-step add-property flow. On start it POSTs for the property settings, and the reply
 * may prompt the user to verify email or phone. The reply is then handed, in one shared Bundle, to
 * four tab fragments in a ViewPager whose tabs cannot be tapped, so pages move only through
 * onContinue and onPrevious. onPostProperty uploads the static requestPostProperty as a multipart
 * POST with its images as JPEG parts. It then shows the server's message and finishes, opening the
 * plans screen first for a premium post. The retry view reruns only the settings request.
 */
package com.torrebex.addproperty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.plansubscription.ActivityAvailablePlans;
import com.torrebex.profile.ActivityProfile;
import com.torrebex.support.CallbackOnConfirmDialog;
import com.torrebex.support.ConfirmationDialog;
import com.torrebex.support.InformationDialog;
import com.torrebex.utils.Templates;
import com.torrebex.volley.CommonResponse;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleyMultipartRequest;
import com.torrebex.volley.VolleySingleton;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class ActivityPostProperty extends AppCompatActivity implements View.OnClickListener, CallbackOnPostFragment {
    private Context context;
    private VolleySingleton volleySingleton;

    @BindView(R.id.postproperty_noconnectionView)
    RelativeLayout noConnectionView;
    @BindView(R.id.propertydetail_progressbarparent)
    RelativeLayout mainProgress;
    @BindView(R.id.postproperty_tab)
    TabLayout tabLayoutView;
    @BindView(R.id.postproperty_tabpager)
    ViewPager viewPagerView;
    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout backParent;
    @BindView(R.id.commontoolbar_titleTv)
    TextView titleTv;
    @BindView(R.id.postproperty_noconnectionretryTv)
    TextView noConnectionRetry;
    @BindView(R.id.postproperty_progresstext)
    TextView tvProgressText;

    /**
     * Static, so one request object is shared by every instance of this activity. It is replaced
     * with a new empty one in onCreate and after a successful post, and read when the upload's
     * params and image parts are built.
     */
    public static RequestPostProperty requestPostProperty;
    /**
     * Set only in setPostPropertyTab. postProperty, onRequestPermissionsResult and
     * onActivityResult all use it, so they need the tabs to have been built from a successful
     * settings response.
     */
    FragmentPostPropertyPrice fragmentPostPropertyPrice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_property);
        ButterKnife.bind(this);
        context = this;
        requestPostProperty = new RequestPostProperty();
        volleySingleton = volleySingleton.getInstance();
        // Without a connection the settings request is skipped and the retry view is shown;
        // manageView still runs, so the retry click works.
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context,getString(R.string.internet_noconnnection),viewPagerView,false,false);
            noConnectionView.setVisibility(View.VISIBLE);
        } else {
            getPropertySetting();
        }
        manageView();
    }

    private void manageView() {
        titleTv.setText(getString(R.string.heading_addproperty));
        backParent.setOnClickListener(this);
        noConnectionRetry.setOnClickListener(this);
    }

    /**
     * Rechecks the connection because the retry click calls it again, and hides the retry view
     * while the request runs.
     */
    public void getPropertySetting() {
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context,getString(R.string.internet_noconnnection),viewPagerView,false,false);
            noConnectionView.setVisibility(View.VISIBLE);
        } else {
            noConnectionView.setVisibility(View.GONE);
            loaderVisible();
            // The progress caption stays hidden for this request; only the upload shows it.
            tvProgressText.setVisibility(View.GONE);
            StringRequest getPropertySetRequest =new StringRequest(Request.Method.POST, "https://www.propertyhub.example/api/information/addPropertySetting", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try
                    {
                        ResponsePostPropertySet responsePostPropertySet= Appcontroller.getGsonObject().fromJson(response, ResponsePostPropertySet.class);
                        if(responsePostPropertySet!=null)
                        {
                            // Checks both flags first so that a user missing both gets one
                            // combined message. The tabs are built whatever the flags say, with
                            // the dialog shown over them.
                            if(responsePostPropertySet.getEmail_verified().equalsIgnoreCase("no") && responsePostPropertySet.getMobile_verified().equalsIgnoreCase("no"))
                                showVerificationDialog("To get update for your properties, please verify your Email and Contact Number");
                            else if(responsePostPropertySet.getEmail_verified().equalsIgnoreCase("no"))
                                showVerificationDialog("To get update for your properties, please verify your Email");
                            else if(responsePostPropertySet.getMobile_verified().equalsIgnoreCase("no"))
                                showVerificationDialog("To get update for your properties, please verify your Contact Number");
                            setPostPropertyTab(responsePostPropertySet);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        noConnectionView.setVisibility(View.VISIBLE);
                    }
                    // Runs after the catch, so the loader hides even when parsing fails; the retry
                    // view then shows instead of the tabs.
                    loaderGone();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loaderGone();
                    try {
                        // Timeouts and lost connections also show a toast. Every error shows the
                        // retry view.
                        if(error instanceof TimeoutError || error instanceof NoConnectionError) {
                            Toast.makeText(context,context.getString(R.string.internet_timeout),Toast.LENGTH_LONG).show();
                        }
                        noConnectionView.setVisibility(View.VISIBLE);
                    }
                    catch (Exception e)
                    {
                    }
                }
            })
            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return VolleySingleton.setCommonHeader();
                }

                @Override
                protected Map<String, String> getParams() {
                    // Sends the stored userid, or an empty string when none is saved.
                    return Requestsetup.propertySetRequest(Appcontroller.getPref().getString("userid", ""));
                }
            };
            // Waits 6000 ms at first and retries up to 4 times, with each retry stretching the
            // timeout by the 1.5 backoff multiplier.
            getPropertySetRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
            volleySingleton.getInstance().addToRequestQueue(context, getPropertySetRequest, "postpropertyset");
        }
    }
    /**
     * Verify opens the profile screen on top of this one and leaves this activity alive; Skip only
     * closes the dialog.
     */
    private void showVerificationDialog(String message)
    {
        ConfirmationDialog confirmationDialog=new ConfirmationDialog();
        confirmationDialog.showDialog(context, "Verify", message, "Verify", "Skip", new CallbackOnConfirmDialog() {
            @Override
            public void onPositive() {
                Intent intentProfile= new Intent(new Intent(context, ActivityProfile.class));
                startActivity(intentProfile);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
            @Override
            public void onNegative() {

            }
        });
    }

    /**
     * isPremium only decides where the user goes after success. Every completion path, including
     * the offline check, hides the loader and calls submitEnable on the price fragment, which
     * onPostProperty relies on after showing the loader.
     */
    public void postProperty(final boolean isPremium)
    {
        if(!Templates.isInternetConnected(context))
        {
            Templates.showSnackBar(context,getString(R.string.internet_noconnnection),viewPagerView,false,false);
            loaderGone();
            // Re-enabling submit lets the user tap post again once back online.
            fragmentPostPropertyPrice.submitEnable();
        }
        else
        {
            loaderVisible();
            tvProgressText.setVisibility(View.VISIBLE);
            VolleyMultipartRequest postPropertyRequest = new VolleyMultipartRequest(Request.Method.POST, "https://www.propertyhub.example/api/users/postProperty",
                    new Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            try
                            {
                                // Decodes the body with the platform default charset before
                                // parsing.
                                String resultResponse = new String(response.data);
                                // Parsed as ResponsePostPropertySet, but only the CommonResponse
                                // code and status are read.
                                final CommonResponse commonResponse=Appcontroller.getGsonObject().fromJson(resultResponse, ResponsePostPropertySet.class);
                                if(commonResponse!=null)
                                {
                                    // Codes are compared as strings: "200" is success, "204" ends
                                    // the session, "201" shows the server's status text, and
                                    // anything else shows a generic message. A null parse shows
                                    // nothing.
                                    if(commonResponse.getResponsecode().equalsIgnoreCase("200"))
                                    {
                                        // The result is set before the dialog, so the caller gets
                                        // RESULT_OK even if the user leaves without tapping the
                                        // dialog's button.
                                        setResult(RESULT_OK);
                                        InformationDialog informationDialog=new InformationDialog();
                                        informationDialog.showDialog(context, "Message!", commonResponse.getStatus(), new CallbackOnConfirmDialog() {
                                            @Override
                                            public void onPositive() {
                                                // Both branches replace the shared request with an
                                                // empty one, dropping the posted data. A premium
                                                // post then goes to the plans screen with a forward
                                                // slide, and any other post just closes.
                                                if(isPremium)
                                                {
                                                    requestPostProperty = new RequestPostProperty();
                                                    Intent plansIntent=new Intent(new Intent(context, ActivityAvailablePlans.class));
                                                    startActivity(plansIntent);
                                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                                    finish();
                                                }
                                                else
                                                {
                                                    requestPostProperty = new RequestPostProperty();
                                                    finish();
                                                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                                                }
                                            }
                                            @Override
                                            public void onNegative() {
                                            }
                                        });
                                    }
                                    else if(commonResponse.getResponsecode().equalsIgnoreCase("204")) {
                                        Templates.sessionOut(ActivityPostProperty.this,commonResponse.getStatus());
                                    }
                                    else if(commonResponse.getResponsecode().equalsIgnoreCase("201"))
                                    {
                                        Templates.showSnackBar(context,commonResponse.getStatus(),viewPagerView,false,false);
                                    }
                                    else
                                    {
                                        Templates.showSnackBar(context,getString(R.string.somethingwrong),viewPagerView,false,false);
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            // Runs after the catch, so a parse failure still hides the loader and
                            // re-enables submit.
                            loaderGone();
                            fragmentPostPropertyPrice.submitEnable();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            loaderGone();
                            fragmentPostPropertyPrice.submitEnable();
                            try {
                                // Only timeouts and lost connections show the toast and retry
                                // view; other errors just end the loading state. The retry view
                                // reloads the settings, not this upload.
                                if(error instanceof TimeoutError || error instanceof NoConnectionError) {
                                    Toast.makeText(context,context.getString(R.string.internet_timeout),Toast.LENGTH_LONG).show();
                                    noConnectionView.setVisibility(View.VISIBLE);
                                }
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return VolleySingleton.setCommonHeader();
                }

                @Override
                protected Map<String, String> getParams() {
                    // Reads the static requestPostProperty when Volley builds the body, not when
                    // postProperty runs.
                    return Requestsetup.postPropertyRequest(requestPostProperty,Appcontroller.getPref().getString("userid", ""));
                }

                @Override
                protected Map<String, DataPart> getByteData() {
                    // Builds one JPEG part per image at quality 80. With two images the keys are
                    // upload_image[0] and upload_image[1], with file names propertyimg0.jpg and
                    // propertyimg1.jpg. An exception stops the loop, and the parts already built
                    // are still sent.
                    Map<String, DataPart> params = new HashMap<>();
                    try {

                        for(int i=0;i<requestPostProperty.getRequestPostPropertyImages().size();i++)
                        {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            requestPostProperty.getRequestPostPropertyImages().get(i).getImage().compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                            byte[] imageBytes = byteArrayOutputStream.toByteArray();
                            params.put("upload_image[" + i + "]", new DataPart("propertyimg"+i+".jpg",imageBytes, "image/jpeg"));
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // Allows up to 500000 ms and zero retries, so Volley sends the upload once and never
            // repeats it.
            postPropertyRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1));
            volleySingleton.getInstance().addToRequestQueue(context, postPropertyRequest, "postproperty");
        }
    }

    /**
     * Both loader helpers swallow any failure while setting visibility, so calling them never
     * throws.
     */
    private void loaderVisible() {
        try {
            mainProgress.setVisibility(View.VISIBLE);
        }
        catch (Exception e) {

        }
    }
    private void loaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        }
        catch (Exception e) {

        }
    }

    /**
     * All four fragments get the same Bundle, holding the settings response under
     * "postpropertyset"; the price fragment is also kept in a field.
     */
    private void setPostPropertyTab(ResponsePostPropertySet responsePostPropertySet) {
        tabLayoutView.setupWithViewPager(viewPagerView);
        AdapterPostPropertyPager postPropertyPager = new AdapterPostPropertyPager(getSupportFragmentManager());
        Bundle bundle=new Bundle();
        bundle.putSerializable("postpropertyset",responsePostPropertySet);
        FragmentPostPropertyPersonal fragmentPostPropertyPersonal=new FragmentPostPropertyPersonal();
        fragmentPostPropertyPersonal.setArguments(bundle);
        FragmentPostPropertyDetails fragmentPostPropertyDetails=new FragmentPostPropertyDetails();
        fragmentPostPropertyDetails.setArguments(bundle);
        FragmentPostPropertyAmenities fragmentPostPropertyAmenities=new FragmentPostPropertyAmenities();
        fragmentPostPropertyAmenities.setArguments(bundle);
        fragmentPostPropertyPrice = new FragmentPostPropertyPrice();
        fragmentPostPropertyPrice.setArguments(bundle);
        // The order here fixes the page indexes used by onContinue and onPrevious: personal 0,
        // details 1, amenities 2, price 3.
        postPropertyPager.addFragmenents(fragmentPostPropertyPersonal, getResources().getString(R.string.postpropertytab_personal));
        postPropertyPager.addFragmenents(fragmentPostPropertyDetails, getResources().getString(R.string.postpropertytab_detail));
        postPropertyPager.addFragmenents(fragmentPostPropertyAmenities, getResources().getString(R.string.postpropertytab_amenities));
        postPropertyPager.addFragmenents(fragmentPostPropertyPrice, getResources().getString(R.string.postpropertytab_price));
        viewPagerView.setAdapter(postPropertyPager);
        // A limit of 3 keeps the other three pages alive beside the current one, so none of the
        // four pages is destroyed while moving between them.
        viewPagerView.setOffscreenPageLimit(3);
        // Tabs swallow touches; pages change only through the fragments' continue/previous callbacks
        LinearLayout tabStrip = ((LinearLayout) tabLayoutView.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        Templates.hideKeyBoard(context,view);
        // Any click hides the keyboard first; back slides out to the right, and retry reruns the
        // settings request.
        switch (view.getId()) {
            case R.id.commontoolbar_backparent:
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                break;
            case R.id.postproperty_noconnectionretryTv:
                getPropertySetting();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onContinue(String fragmentTag) {
        switch (fragmentTag)
        {
            case "postpersonal":
                viewPagerView.setCurrentItem(1);
                break;
            case "postdetail":
                viewPagerView.setCurrentItem(2);
                break;
            case "postamenities":
                viewPagerView.setCurrentItem(3);
                break;
            default:break;
        }
    }

    @Override
    public void onPrevious(String fragmentTag) {
        Templates.hideKeyBoard(context,viewPagerView);
        switch (fragmentTag)
        {
            case "postdetail":
                viewPagerView.setCurrentItem(0);
                break;
            case "postamenities":
                viewPagerView.setCurrentItem(1);
                break;
            case "postprice":
                viewPagerView.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPostProperty(String fragmentTag,boolean isPremium) {
        // Shows the loader before the connectivity check so it appears at once; postProperty hides
        // it again when offline.
        loaderVisible();
        Templates.hideKeyBoard(context, viewPagerView);
        postProperty(isPremium);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the price fragment, the only fragment that receives them
        // here.
        fragmentPostPropertyPrice.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the price fragment; the catch ignores any failure,
        // including a price fragment that was never created.
        try
        {
            fragmentPostPropertyPrice.onActivityResult(requestCode, resultCode, data);
        }
        catch (Exception e)
        {

        }
    }
}
