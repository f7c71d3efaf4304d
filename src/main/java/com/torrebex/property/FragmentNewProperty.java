/*
 * Shows the signed-in user's newly listed properties in a paged list that can be swiped to
 * refresh, loaded by POST from a remote API. onCreateView binds the views and builds the adapter,
 * then calls getAllPropertyList if the tab is visible. That method shows the full-screen loader
 * for page 1 or the bottom loader for later pages and sends the request. Its response listener
 * replaces allProperty (page 1) or appends to it, then hands it to the adapter. PAGE_NO is shared
 * state: pagination, swipe refresh, retry and the mark-sold refresh set it before calling
 * getAllPropertyList. Row actions come back through the adapter callbacks.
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
 * Listens for clicks on the retry text and takes the adapter's callbacks, so row actions and page
 * requests return here.
 */
public class FragmentNewProperty extends Fragment implements View.OnClickListener, MyPropertyAdapter.InterfacePropertySelection {

    @BindView(R.id.rv_property_list)
    RecyclerView rv_property_list;
    /**
     * Set on any response that reaches the listener, whatever its code, which stops
     * setUserVisibleHint from loading again; reset when the view is made.
     */
    boolean isDataLoaded = false;


    @BindView(R.id.properties_progressbarparent)
    RelativeLayout mainProgress;

    @BindView(R.id.rl_pagination)
    RelativeLayout rl_pagination_progress_bar;

    @BindView(R.id.properties_noconnectionView)
    RelativeLayout noConnectionView;

    @BindView(R.id.properties_noconnectionretryTv)
    TextView noConnectionRetryTV;

    @BindView(R.id.propertiesfrag_nocontentView)
    RelativeLayout noContentView;
    private Context context;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    /**
     * The list the adapter shows: replaced on page 1, refresh and mark-sold, appended to on later
     * pages; manageAdReplies indexes it by adapter position.
     */
    private ArrayList<ResponseSearchPropertyData> allProperty = null;
    /**
     * One-based page sent to the server; page 1 replaces the list under the full-screen loader,
     * higher pages append under the bottom loader.
     */
    private int PAGE_NO = 1;
    private MyPropertyAdapter propertyAdapter;
    private SupportSendFeedback supportSendFeedback;
    private VolleySingleton volleySingleton;
    /**
     * Latest parsed response; deleteProperty takes its delete reasons from it.
     */
    private PropertyResponse propertyResponse;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setUserVisibleHint treats a non-null context as a sign that the view has been made.
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_my_property, container, false);
        // Must run before any @BindView field below is touched.
        ButterKnife.bind(this, view);
        supportSendFeedback = new SupportSendFeedback(context, mainProgress);
        volleySingleton = VolleySingleton.getInstance();
        allProperty = new ArrayList<>();
        // A view made again after a load starts from an empty page 1, so it loads again.
        PAGE_NO = 1;
        isDataLoaded = false;
        // Offline at start shows the no-connection view; its retry text calls getAllPropertyList
        // again.
        if(!Templates.isInternetConnected(context)){
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), getActivity().findViewById(android.R.id.content), false, false);
            noConnectionView.setVisibility(View.VISIBLE);
        }
        // Must come before the load below, because the response listener writes to
        // propertyAdapter.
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


    private void manageView() {
        noConnectionRetryTV.setOnClickListener(this);
        // The adapter gets the mode string "new" and this fragment as the target for row actions
        // and page requests.
        propertyAdapter = new MyPropertyAdapter(getActivity(), "new", this);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_property_list.setLayoutManager(verticalLayoutManager);
        rv_property_list.setNestedScrollingEnabled(false);
        rv_property_list.addItemDecoration(new VerticalSpacingDecoration(2));
        rv_property_list.setAdapter(propertyAdapter);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows at once so stale items vanish while page 1 reloads; the spinner
                // is stopped right away and the full-screen loader shows progress instead.
                allProperty = new ArrayList<>();
                propertyAdapter.setList(allProperty);
                PAGE_NO = 1;
                getAllPropertyList();
                swiperefresh.setRefreshing(false);
            }
        });
    }

    /**
     * loaderVisible() starts progress bar
     */
    private void loaderVisible() {
        // Any exception from the view, such as a null field, is swallowed so toggling a loader
        // never stops the caller.
        try {
            mainProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * loaderGone() stop Progress bar
     */
    private void loaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * The bottom loader helpers follow the same swallow-on-failure pattern as the full-screen
     * ones.
     */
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
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry reloads the current PAGE_NO, which is not always page 1.
            case R.id.properties_noconnectionretryTv:
                getAllPropertyList();
                break;
        }
    }


    public void getAllPropertyList() {
        // Hides the keyboard and any empty-state view left from an earlier load.
        Templates.hideKeyBoard(context, noContentView);
        noContentView.setVisibility(View.GONE);
        if (!Templates.isInternetConnected(context)) {
            noConnectionView.setVisibility(View.VISIBLE);
        } else {

            noConnectionView.setVisibility(View.GONE);

            // For example, PAGE_NO 3 shows the bottom bar and hides the full-screen loader;
            // PAGE_NO 1 does the reverse.
            if (PAGE_NO > 1) {
                paginationLoaderVisible();
                loaderGone();
            } else {
                paginationLoaderGone();
                loaderVisible();
            }
            StringRequest propertyRequest = new StringRequest(Request.Method.POST, "https://www.realty-api.example/api/users/getMyProperties",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Set before parsing, so even an unparsable or non-200 reply
                                // counts as loaded.
                                isDataLoaded = true;
                                propertyResponse = Appcontroller.getGsonObject().
                                        fromJson(response, PropertyResponse.class);
                                if (propertyResponse != null) {
                                    // Codes: 200 carries data, 202 means nothing found, 201 shows
                                    // the server status, 204 ends the session, anything else shows
                                    // a generic error.
                                    if (propertyResponse.getResponsecode().equalsIgnoreCase("200")) {
                                        if (PAGE_NO > 1) {
                                            // A later page appends to the rows already held, and
                                            // the same list is handed to the adapter again with
                                            // the page number.
                                            allProperty.addAll(propertyResponse.getAllProperty());
                                        } else {
                                            // Page 1 takes the server's list as is; an empty list
                                            // shows the no-content view, a null list does not.
                                            allProperty = propertyResponse.getAllProperty();
                                            if (allProperty != null && allProperty.size() == 0) {
                                                noContentView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        propertyAdapter.setList(allProperty);
                                        propertyAdapter.setPageNumber(PAGE_NO);
                                    } else if (propertyResponse.getResponsecode().equalsIgnoreCase("202")) {
                                        // A later page with nothing keeps the rows already shown.
                                        if (PAGE_NO == 1)
                                            noContentView.setVisibility(View.VISIBLE);
                                    } else if (propertyResponse.getResponsecode().equalsIgnoreCase("201")) {
                                        Templates.showSnackBar(context, propertyResponse.getStatus(), getActivity().findViewById(android.R.id.content), false, false);
                                    } else if (propertyResponse.getResponsecode().equalsIgnoreCase("204")) {
                                        // The server's status text is passed along when the
                                        // session is ended.
                                        Templates.sessionOut((Activity) context, propertyResponse.getStatus());
                                    } else {
                                        Templates.showSnackBar(context, getString(R.string.somethingwrong), getActivity().findViewById(android.R.id.content), false, false);
                                    }
                                }
                            } catch (Exception e) {
                                // response did not map to PropertyResponse; read the code directly
                                try {
                                    // The fallback reads the key "responcecode" as spelled; only
                                    // 201 shows the no-content view, and a second parse failure is
                                    // just printed.
                                    JSONObject obj = new JSONObject(response);
                                    if (obj.getString("responcecode").equalsIgnoreCase("201")) {
                                        noContentView.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // Every response path, the fallback included, ends with both loaders
                            // hidden.
                            loaderGone();
                            paginationLoaderGone();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            loaderGone();
                            paginationLoaderGone();

                            try {
                                // Only timeouts and lost connections give feedback; the
                                // no-connection view appears only on page 1 so later failures keep
                                // the rows shown, and other errors only hide the loaders.
                                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                                    if (PAGE_NO == 1)
                                        noConnectionView.setVisibility(View.VISIBLE);
                                    Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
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
                    // The body holds the stored user id (empty if absent), the current PAGE_NO as
                    // text and "newly"; Volley reads it when it builds the body, not when the
                    // request is created.
                    return Requestsetup.myPropertyRequest(Appcontroller.getPref().getString("userid", ""), String.valueOf(PAGE_NO), "newly");
                }
            };

            // Starts at a 6000 ms timeout with up to 4 retries; Volley adds timeout × 1.5 on each
            // retry, so 6000 becomes 15000, then 37500.
            propertyRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
            // Queued under the tag "searchproperty".
            VolleySingleton.getInstance().

                    addToRequestQueue(context, propertyRequest, "searchproperty");
        }
    }

    @Override
    public void showDetails(int position, ResponseSearchPropertyData property, String tag) {
        // The details screen gets the property id under "notpropid".
        Intent i = new Intent(new Intent(getActivity(), ActivityPropertyDetails.class));
        i.putExtra("notpropid", property.getProperty_id());
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void deleteProperty(final int position, ResponseSearchPropertyData property, String tag) {
        // Opens the delete flow with this property's id and the server's delete reasons; on
        // success only the row at that position is removed from the adapter.
        new SupportDeleteProperty(context, property.getProperty_id(), propertyResponse.getDelete_reasons(), mainProgress, new CallbackOnDeleteSuccess() {
            @Override
            public void onDeleteSuccess() {
                propertyAdapter.removeSingleItem(position);
            }
        });
    }

    @Override
    public void sendFeedback(int position, ResponseSearchPropertyData property, String tag) {
        supportSendFeedback.showFeedbackForm(property);
    }

    @Override
    public void manageAdReplies(int position, ResponseSearchPropertyData property, String tag) {
        Intent i = new Intent(new Intent(getActivity(), ActivityManageAddMessage.class));
        Bundle bundle = new Bundle();
        // Takes the row from allProperty by adapter position, so positions must match list
        // indices.
        bundle.putSerializable("propertydata", allProperty.get(position));
        i.putExtras(bundle);
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onPagination(int page_number, boolean loadData) {
        // Asks for the page after the one reported; for example, a report of 2 loads page 3.
        PAGE_NO = page_number + 1;
        getAllPropertyList();
    }

    /**
     * <p>
     * Loads the property list the first time the fragment becomes visible to the user
     * </p>
     *
     * @param isVisibleToUser visible to user or not
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs only once the view exists and no response has arrived yet. A hint given before
        // onCreateView is picked up there.
        if (isVisibleToUser && !isDataLoaded && context != null) {
            getAllPropertyList();
        }
    }


    @Override
    public void markSold(int position, ResponseSearchPropertyData property, String tag) {
        // After a sale is marked, the callback reloads from page 1 with an empty list, as swipe
        // refresh does.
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
