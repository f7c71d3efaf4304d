/*
 * Shows the service plans the user can subscribe to as a horizontal pager of cards. onCreate warns
 * with a snackbar when offline, but it still sets up the toolbar and sends the plan request. The
 * request posts the stored user id, and a 200 reply passes the plan list and property list to
 * setView, which builds the pager. A 201 reply shows the server's status text, and other codes or
 * parse failures show a generic message. The progress overlay shown at the start is hidden on the
 * success and error paths alike.
 */
package com.torrebex.plansubscription;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
import com.torrebex.profile.UltraPagerAdapter;
import com.torrebex.utils.Pref;
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.transformer.UltraDepthScaleTransformer;

import java.util.ArrayList;
import java.util.Map;

public class ActivityAvailablePlans extends AppCompatActivity{
    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout rl_back_parent;
    @BindView(R.id.commontoolbar_titleTv)
    TextView header_tv_title;
    @BindView(R.id.availableplans_progressbarparent)
    RelativeLayout mainProgress;

    private VolleySingleton volleySingleton;
    private Pref pref;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_plans);
        ButterKnife.bind(this);
        context = this;
        pref = Appcontroller.getPref();
        // This only warns; the request below is still sent, and its error listener shows the
        // timeout toast if it fails.
        if (!Templates.isInternetConnected(context))
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), mainProgress, false, false);

        manageView();
        getAvailablePlans();
    }

    private void manageView() {
        header_tv_title.setText(getString(R.string.plan_subscriptions));
        // Back only calls finish, so the default closing transition plays.
        rl_back_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void getAvailablePlans() {
        // Shown before the request is built; both listeners below hide it again.
        profileLoaderVisible();
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://www.property-portal.example/api/information/servicePlanList",
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // If parsing yields null, no message is shown and only the loader is hidden
                    // afterwards.
                    Responseplans mObject = Appcontroller.getGsonObject().fromJson(response,Responseplans.class);
                    if (mObject != null) {
                        if (mObject.getResponsecode().equalsIgnoreCase("200")) {
                            // Both lists go straight to setView, which builds the pager only for
                            // this successful reply.
                            setView(mObject.getPlan_list(),mObject.getProperty_list());
                        } else if (mObject.getResponsecode().equalsIgnoreCase("201")) {
                            Templates.showSnackBar(context, mObject.getStatus(), mainProgress, false, false);
                        }else{
                            Templates.showSnackBar(context, getString(R.string.somethingwrong), mainProgress, false, false);
                        }
                    }
                } catch (Exception e) {
                    Templates.showSnackBar(context, getString(R.string.somethingwrong), mainProgress, false, false);
                }
                // Runs after the try/catch, so the loader is hidden whichever branch or exception
                // occurred.
                profileLoaderGone();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only timeout and no-connection errors produce a toast; other errors just hide
                // the loader.
                profileLoaderGone();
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
                // The user id falls back to an empty string when none is stored.
                return Requestsetup.plansRequest(Appcontroller.getPref().getString("userid", ""));
            }
        };
        //Adding request to request queue
        int socketTime = 6000;
        // Starts at 6000 ms and allows 4 retries, each adding 1.5 times the current timeout: 6000,
        // 15000, 37500, 93750 and 234375 ms over at most five attempts.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTime, 4, 1.5f);
        mStringRequest.setRetryPolicy(policy);
        // Queued under the tag "availableplans".
        volleySingleton.getInstance().addToRequestQueue(context,mStringRequest,"availableplans");
    }

    /**
     * Exceptions from changing visibility are swallowed so the callbacks can use these helpers
     * without guarding them.
     */
    private void profileLoaderVisible() {
        try {
            mainProgress.setVisibility(View.VISIBLE);
        }catch (Exception e){}
    }
    private void profileLoaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        }catch (Exception e){}
    }

    /**
     * The pager is looked up and made visible only here, so it is shown only after a 200 reply.
     * Each call replaces the pager's adapter with a new one built from the given lists.
     */
    private void setView(ArrayList<ResponsePlanData> plandata, ArrayList<ResponsePlanPropertyData> propertyData) {
        UltraViewPager ultraViewPager = (UltraViewPager) findViewById(R.id.availableplans_viewpager);
        ultraViewPager.setVisibility(View.VISIBLE);
        //set viewpager scroll mode
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        //set adapter
        PagerAdapter plansPagerAdapter = new UltraPagerAdapter(plandata,propertyData , context,mainProgress);
        ultraViewPager.setAdapter(plansPagerAdapter);
        ultraViewPager.disableAutoScroll();
        //set the multi-screen display ratio
        ultraViewPager.setMultiScreen(0.8f);
        //set the width and height ratio of the item
        ultraViewPager.setItemRatio(1.0f);
        //set whether to calculate the height by multiplying the width and height ratio
        ultraViewPager.setAutoMeasureHeight(false);
        //set pagerTransformer
        ultraViewPager.setPageTransformer(false, new UltraDepthScaleTransformer());


    }

}
