/*
 * Shows the user's expired property listings in a paged list that is fetched by POST through
 * Volley. onCreateView binds the views and calls manageView to build the adapter and
 * pull-to-refresh. It starts the first load if the tab is already visible, and setUserVisibleHint
 * covers a tab shown later. getAllPropertyList starts every load: page 1 replaces the list and
 * shows the full-screen loader, while later pages, asked for through onPagination, append and show
 * the footer loader. PAGE_NO and allProperty are shared by the request, its callbacks and the
 * adapter, so both are reset before any fresh page-1 load, as in refresh and markSold.
 */
package com.torrebex.property;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torrebex.customviews.VerticalSpacingDecoration;
import com.torrebex.manageadd.ActivityManageAddMessage;
import com.torrebex.property.model.CallbackOnRefresh;
import com.torrebex.property.model.PropertyResponse;
import com.torrebex.propertydetail.ActivityPropertyDetails;
import com.torrebex.searchproperty.ResponseSearchPropertyData;
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * recycler view to load data
 * on scroll down, load new set of data
 * set adapter to recycler view
 * <p>
 * fetch Expired Property data
 * fetch value from sharedPreferences
 */

public class FragmentExpiredProperty extends Fragment implements View.OnClickListener, MyPropertyAdapter.InterfacePropertySelection {

    private Context context;
    /**
     * Set true when any reply arrives and reset in onCreateView; setUserVisibleHint reads it so
     * that showing the tab again does not load again.
     */
    boolean isDataLoaded = false;
    private VolleySingleton volleySingleton;
    private MyPropertyAdapter propertyAdapter;
    /**
     * Rows handed to the adapter; page 1 replaces this reference with the parsed list and later
     * pages append to it, and manageAdReplies indexes it by adapter position.
     */
    private ArrayList<ResponseSearchPropertyData> allProperty = null;

    @BindView(R.id.properties_progressbarparent)
    RelativeLayout mainProgress;
    @BindView(R.id.propertiesfrag_nocontentView)
    RelativeLayout noContentView;
    @BindView(R.id.rv_property_list)
    RecyclerView rv_property_list;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.properties_noconnectionView)
    RelativeLayout noConnectionView;
    @BindView(R.id.properties_noconnectionretryTv)
    TextView noConnectionRetryTV;
    @BindView(R.id.rl_pagination)
    RelativeLayout rl_pagination_progress_bar;

    /**
     * 1-based page number, sent as text in the request body; any value above 1 makes a reply
     * append instead of replace. It is read when Volley builds the body and again in the
     * callbacks.
     */
    private int PAGE_NO = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_my_property, container, false);
        ButterKnife.bind(this, view);
        volleySingleton = VolleySingleton.getInstance();

        allProperty = new ArrayList<>();
        // A view made again after a load starts from an empty page 1, so it loads again.
        PAGE_NO = 1;
        isDataLoaded = false;
        // When offline at creation, the snackbar and the no-connection view appear, and any load
        // attempt below keeps that view up without sending a request.
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), getActivity().findViewById(android.R.id.content), false, false);
            noConnectionView.setVisibility(View.VISIBLE);
        }
        manageView();
        volleySingleton = VolleySingleton.getInstance();
        // A tab already in sight when its view is made gets no later hint, so it loads here.
        if (getUserVisibleHint())
            getAllPropertyList();
        return view;
    }

    private void getData() {
        try {
            Bundle bundle = getArguments();
        } catch (Exception e) {

        }
    }

    /**
     * Must run after ButterKnife.bind because it touches bound views; the adapter gets the
     * "expired" mode string and this fragment as its callback.
     */
    private void manageView() {
        noConnectionRetryTV.setOnClickListener(this);
        propertyAdapter = new MyPropertyAdapter(getActivity(), "expired",this);
        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_property_list.setLayoutManager(verticalLayoutManager);
        rv_property_list.setNestedScrollingEnabled(false);
        rv_property_list.addItemDecoration(new VerticalSpacingDecoration(2));
        rv_property_list.setAdapter(propertyAdapter);


        // Refresh empties the adapter and resets to page 1 before loading. setRefreshing(false)
        // straight after hides the swipe spinner at once, so mainProgress shows the progress
        // instead.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                allProperty = new ArrayList<>();
                propertyAdapter.setList(allProperty);
                PAGE_NO = 1;
                getAllPropertyList();
                swiperefresh.setRefreshing(false);
            }
        });
    }

    /**
     * This helper and the three below toggle the full-screen and footer loaders; any exception
     * thrown by setVisibility, such as one from a null field, is swallowed.
     */
    private void loaderVisible() {
        try {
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

    private void paginationLoaderGone() {
        try {
            rl_pagination_progress_bar.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    private void paginationLoaderVisible() {
        try {
            rl_pagination_progress_bar.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // The retry text is the only view registered with this listener, and it reloads the
        // current PAGE_NO.
        switch (v.getId()) {
            case R.id.properties_noconnectionretryTv:
                getAllPropertyList();
                break;
        }
    }

    /**
     * Hides the empty view, then either shows the no-connection view and sends nothing, or picks a
     * loader by page and queues the request. For example, PAGE_NO 3 shows the footer loader and
     * hides the main one, and PAGE_NO 1 does the reverse.
     */
    public void getAllPropertyList() {
        Templates.hideKeyBoard(context, noContentView);
        noContentView.setVisibility(View.GONE);
        if (!Templates.isInternetConnected(context)) {
            noConnectionView.setVisibility(View.VISIBLE);
        } else {
            noConnectionView.setVisibility(View.GONE);
            if (PAGE_NO > 1) {
                paginationLoaderVisible();
                loaderGone();
            } else {
                paginationLoaderGone();
                loaderVisible();
            }
            StringRequest propertyRequest = new StringRequest(Request.Method.POST, "https://www.property-listing.example/api/users/getMyProperties", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Set for every reply, including error codes, so later visibility hints do
                        // not load again; only retry, refresh, markSold, onPagination or a new
                        // view load again.
                        isDataLoaded = true;
                        PropertyResponse propertyResponse = Appcontroller.getGsonObject().fromJson(response, PropertyResponse.class);
                        if (propertyResponse != null) {
                            // Codes handled: 200 carries rows, 202 means no rows, 201 shows the
                            // server's status text, 204 ends the session, and any other code shows
                            // a generic error.
                            if (propertyResponse.getResponsecode().equalsIgnoreCase("200")) {
                                if (PAGE_NO > 1) {
                                    // Appends the page to the rows already held; for example, 10
                                    // new rows after 20 existing ones give the adapter 30.
                                    allProperty.addAll(propertyResponse.getAllProperty());
                                } else {
                                    // Page 1 swaps in the parsed list itself; an empty list shows
                                    // the no-content view and a null one is passed to the adapter
                                    // unchecked.
                                    allProperty = propertyResponse.getAllProperty();
                                    if (allProperty != null) {
                                        if (allProperty.size() == 0) {
                                            noContentView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                // Tells the adapter which page was just applied; onPagination
                                // later asks for one past the page it receives.
                                propertyAdapter.setList(allProperty);
                                propertyAdapter.setPageNumber(PAGE_NO);
                            } else if (propertyResponse.getResponsecode().equalsIgnoreCase("202")) {
                                // A later page with nothing keeps the rows already shown.
                                if (PAGE_NO == 1)
                                    noContentView.setVisibility(View.VISIBLE);
                            } else if (propertyResponse.getResponsecode().equalsIgnoreCase("201")) {
                                Templates.showSnackBar(context, propertyResponse.getStatus(), getActivity().findViewById(android.R.id.content), false, false);
                            } else if (propertyResponse.getResponsecode().equalsIgnoreCase("204")) {
                                // The cast holds because context was taken from getActivity in
                                // onCreateView.
                                Templates.sessionOut((Activity) context, propertyResponse.getStatus());
                            } else {
                                Templates.showSnackBar(context, getString(R.string.somethingwrong), getActivity().findViewById(android.R.id.content), false, false);
                            }
                        }
                    } catch (Exception e) {
                        // response did not fit the model; read the code from the raw JSON instead
                        try {
                            // Reads the key spelled "responcecode" from the raw JSON; only a 201
                            // there shows the no-content view, and any other value or unparsable
                            // text changes nothing on screen.
                            JSONObject object = new JSONObject(response);
                            if (object.getString("responcecode").equalsIgnoreCase("201")) {
                                noContentView.setVisibility(View.VISIBLE);

                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Both loaders are hidden after either parsing path, whatever the outcome.
                    loaderGone();
                    paginationLoaderGone();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only timeouts and lost connections give feedback: a long toast, plus the
                    // no-connection view on page 1 only, so rows from earlier pages stay visible.
                    // Other Volley errors just hide the loaders.
                    loaderGone();
                    paginationLoaderGone();
                    try {
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            if (PAGE_NO == 1) {
                                noConnectionView.setVisibility(View.VISIBLE);
                            }
                            Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {

                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return volleySingleton.setCommonHeader();
                }

                @Override
                protected Map<String, String> getParams() {
                    // Body from the saved user id (empty if none is saved), PAGE_NO as text and
                    // the "expired" filter.
                    return Requestsetup.myPropertyRequest(Appcontroller.getPref().getString("userid", ""), String.valueOf(PAGE_NO), "expired");
                }
            };
            // Volley grows the timeout by 1.5 times itself on each retry: 6000, 15000, 37500,
            // 93750 and 234375 ms over up to five attempts.
            propertyRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
            // Queued under the tag "searchproperty" through the shared singleton.
            volleySingleton.getInstance().addToRequestQueue(context, propertyRequest, "searchproperty");
        }
    }

    @Override
    public void showDetails(int position, ResponseSearchPropertyData property, String tag) {
        Intent i = new Intent(new Intent(getActivity(),
                ActivityPropertyDetails.class));
        // The details screen receives only the property id, under the key "notpropid".
        i.putExtra("notpropid", property.getProperty_id());
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(
                R.anim.slide_from_right,
                R.anim.slide_to_left);
    }

    @Override
    public void deleteProperty(int position, ResponseSearchPropertyData property, String tag) {
        // Delete and feedback (below) only show an under-development snackbar.
        Templates.showSnackBar(getActivity(), getResources().getString(R.string.under_development),
                getActivity().findViewById(android.R.id.content), false, true);
    }

    @Override
    public void sendFeedback(int position, ResponseSearchPropertyData property, String tag) {
        Templates.showSnackBar(getActivity(), getResources().getString(R.string.under_development),
                getActivity().findViewById(android.R.id.content), false, true);
    }

    @Override
    public void manageAdReplies(int position, ResponseSearchPropertyData property, String tag) {
        Intent i = new Intent(new Intent(getActivity(),
                ActivityManageAddMessage.class));
        Bundle bundle = new Bundle();
        // Passes the row from allProperty at the adapter position, not the property argument, so
        // it relies on allProperty holding the same rows in the same order as the adapter.
        bundle.putSerializable("propertydata", allProperty.get(position));
        i.putExtras(bundle);
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(
                R.anim.slide_from_right,
                R.anim.slide_to_left);
    }

    @Override
    public void onPagination(int page_number, boolean loadData) {
        // Asks for the page after the one the adapter reports; for example, page_number 2 loads
        // page 3 and appends it.
        PAGE_NO = page_number + 1;
        getAllPropertyList();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads when the tab becomes visible and no reply has yet arrived for the current view.
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has set context and bound the views. The null
        // check skips the load in that case, and onCreateView loads instead.
        if (isVisibleToUser && !isDataLoaded && context != null) {
            getAllPropertyList();
        }
    }

    @Override
    public void markSold(int position, ResponseSearchPropertyData property, String tag) {
        // Templates.markSold gets the main loader, the shared Volley singleton and the current
        // rows; its refresh callback repeats the pull-to-refresh reset, so the list reloads from
        // page 1.
        Templates.markSold(position, context, mainProgress, volleySingleton, new CallbackOnRefresh() {
            @Override
            public void refreshData() {
                allProperty = new ArrayList<>();
                propertyAdapter.setList(allProperty);
                PAGE_NO = 1;
                getAllPropertyList();
            }
        }, allProperty);
    }

}
