/*
 * Fragment that fetches the user's subscribed plans from the server and shows them in a list with
 * a status card. onCreateView binds the views, reads the view-type argument, and wires the retry
 * text and the advertise button. The fetch itself runs from onResume on every resume, and from
 * setUserVisibleHint until the first reply; both wait until onCreateView has set context.
 * getSubscribedPlans posts the stored user id, parses the JSON reply with Gson and picks a branch
 * by response code. isDataLoaded is set on any reply and gates only the visibility-hint fetch.
 */
package com.torrebex.plansubscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.Gson;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.Map;

public class FragmentPlanSubscription extends Fragment implements View.OnClickListener {

    @BindView(R.id.plan_progressbarparent)
    RelativeLayout mainProgress;
    @BindView(R.id.plan_noconnectionView)
    RelativeLayout noConnectionView;
    @BindView(R.id.plan_nocontentView)
    CardView noContentView;
    @BindView(R.id.plan_descTv)
    TextView descTv;
    @BindView(R.id.plan_advertiseBtn)
    Button advertiseBtn;
    @BindView(R.id.plan_noconnectionretryTv)
    TextView noConnectionRetryTV;
    @BindView(R.id.plan_list)
    RecyclerView planList;

    private VolleySingleton volleySingleton;
    private Context context;
    /**
     * Becomes true when any server reply arrives and is never reset. After the first reply,
     * visibility changes no longer fetch, while onResume still fetches.
     */
    boolean isDataLoaded = false;
    private String type_of_view = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context is set only here, so the fetches in setUserVisibleHint and onResume do nothing
        // until the view has been created.
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_plan_subscribe, container, false);
        ButterKnife.bind(this, view);

        volleySingleton = volleySingleton.getInstance();

        // When offline at creation, a snackbar is shown and the no-connection view is made
        // visible. The rest of setup still runs, so the retry text gets its click listener.
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), getActivity().findViewById(android.R.id.content), false, false);
            noConnectionView.setVisibility(View.VISIBLE);
        }
        getData();
        manageView();
        return view;
    }

    private void getData() {
        try{
            // With no arguments this call throws and the catch keeps the empty default. Arguments
            // without the key set the field to null instead.
            type_of_view = getArguments().getString("typeofview");
        }catch (Exception e){}
    }

    private void manageView() {
        noConnectionRetryTV.setOnClickListener(this);
        advertiseBtn.setOnClickListener(this);
    }

    private void loaderVisible() {
        try {
            // Any exception while changing the loader's visibility is swallowed, so the caller
            // carries on.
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


    public void getSubscribedPlans() {
        // Each fetch first hides the keyboard and the no-content card. The card comes back once a
        // reply arrives.
        Templates.hideKeyBoard(context, noContentView);
        noContentView.setVisibility(View.GONE);
        // When offline, only the no-connection view is shown and no request is sent.
        if (!Templates.isInternetConnected(context)) {
            noConnectionView.setVisibility(View.VISIBLE);
        } else {
            noConnectionView.setVisibility(View.GONE);
            loaderVisible();
            StringRequest subscriptionsRequest = new StringRequest(Request.Method.POST
                    , "https://www.listings.example/api/users/subscribedPlansList", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The flag is set before parsing, so even a reply that fails to parse
                        // stops further fetches from setUserVisibleHint.
                        isDataLoaded = true;
                        Gson gson = Appcontroller.getGsonObject();
                        ResponseSubscriptions responseSubscriptions = gson.fromJson(response, ResponseSubscriptions.class);
                        if (responseSubscriptions != null) {
                            // Branches by response code. 200 shows the card and the list, 201
                            // shows the server status in a snackbar, 204 ends the session, 202
                            // does nothing, and any other code shows a generic error. A null code
                            // throws and falls into the empty catch.
                            if (responseSubscriptions.getResponsecode().equalsIgnoreCase("200")) {
                                noContentView.setVisibility(View.VISIBLE);
                                // isActive must equal exactly "1". Otherwise descTv keeps its
                                // current text.
                                if(!TextUtils.isEmpty(responseSubscriptions.isActive) && responseSubscriptions.isActive.equals("1")){
                                    descTv.setText("Please browse all our services");
                                }
                                // A missing or empty list removes any earlier adapter, so plans
                                // from an earlier fetch do not stay in place.
                                if (responseSubscriptions.getSubscribed_plan() != null
                                        && responseSubscriptions.getSubscribed_plan().size() > 0) {
                                    // The layout manager and adapter are created anew on each
                                    // successful fetch. Nested scrolling is turned off for the
                                    // list.
                                    planList.setLayoutManager(new LinearLayoutManager(context));
                                    planList.setNestedScrollingEnabled(false);
                                    planList.setHasFixedSize(false);
                                    // The adapter holds the parsed list and shows at most its
                                    // first ten plans.
                                    AdapterSubscriptions adapterSubscriptions = new AdapterSubscriptions(responseSubscriptions.getSubscribed_plan());
                                    planList.setAdapter(adapterSubscriptions);
                                } else {
                                    planList.setAdapter(null);
                                }
                            } else {
                                if(!responseSubscriptions.getResponsecode().equalsIgnoreCase("202")){
                                    if (responseSubscriptions.getResponsecode().equalsIgnoreCase("201")) {
                                        Templates.showSnackBar(context, responseSubscriptions.getStatus(), getActivity().findViewById(android.R.id.content), false, false);
                                    } else {
                                        if (responseSubscriptions.getResponsecode().equalsIgnoreCase("204")) {
                                            Templates.sessionOut((Activity) context, responseSubscriptions.getStatus());
                                        } else {
                                            Templates.showSnackBar(context, getString(R.string.somethingwrong), getActivity().findViewById(android.R.id.content), false, false);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Reached after every reply, whatever its code or parse result, so the loader
                    // hides and the card shows even for codes other than 200.
                    loaderGone();
                    noContentView.setVisibility(View.VISIBLE);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error the loader hides. Only timeouts and lost connections also
                    // show the retry text and a long toast; other errors show nothing.
                    loaderGone();
                    try {
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            noConnectionRetryTV.setVisibility(View.VISIBLE);
                            Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Headers come from the shared request singleton each time the request is
                    // sent.
                    return volleySingleton.setCommonHeader();
                }

                @Override
                protected Map<String, String> getParams() {
                    // The POST body carries the user id stored in preferences, or an empty string
                    // if none is stored.
                    return Requestsetup.subscriptionsRequest(Appcontroller.getPref().getString("userid", ""));
                }
            };
            // Starts with a 6000 ms timeout and allows up to 4 retries, each adding 1.5 times the
            // current timeout. That gives five attempts at 6000, 15000, 37500, 93750 and 234375
            // ms.
            subscriptionsRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5F));
            volleySingleton.getInstance().addToRequestQueue(context, subscriptionsRequest, "subscriptions");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches when the fragment becomes visible, but only before the first reply and only
        // after onCreateView has set context.
        if (isVisibleToUser) {
            if (!isDataLoaded) {
                if (context != null) {
                    getSubscribedPlans();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume once the view exists, whether or not data has already loaded,
        // so coming back to this fragment reloads the list.
        if (context != null) {
            getSubscribedPlans();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plan_noconnectionretryTv: {
                // Retry runs the same fetch, which checks connectivity again before sending.
                getSubscribedPlans();
                break;
            }
           case R.id.plan_advertiseBtn: {
                    // Starts ActivityAvailablePlans and replaces the default transition with a
                    // slide in from the right.
                    Intent intentAvailablePlans = new Intent(new Intent(context, ActivityAvailablePlans.class));
                    startActivity(intentAvailablePlans);
                    getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            }
        }
    }

}
