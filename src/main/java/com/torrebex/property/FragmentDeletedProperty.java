/*
 * Shows a paged list of the signed-in user's properties, fetched with the "deleted" filter, and
 * reacts to taps coming back from the list adapter. onCreateView binds the views, resets paging,
 * wires the adapter and pull-to-refresh, and loads at once only if the tab is already visible;
 * otherwise setUserVisibleHint starts the first load. getAllPropertyList posts the user id and
 * PAGE_NO through Volley, then either replaces the list (page 1) or appends to it (later pages)
 * and hands it to the adapter. PAGE_NO, allProperty and isDataLoaded are shared by the load, the
 * refresh paths and the adapter callbacks, so any path that reloads from the top must reset
 * PAGE_NO to 1 and clear the list together.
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
 * Acts as the click listener for the retry text and as the adapter's callback for row actions, so
 * each row action arrives here with the row position.
 */
public class FragmentDeletedProperty extends Fragment implements View.OnClickListener, MyPropertyAdapter.InterfacePropertySelection {
    /**
     * Stays null until onCreateView runs; setUserVisibleHint relies on that null to skip loading
     * before any view exists.
     */
    private Context context;
    @BindView(R.id.rv_property_list)
    RecyclerView rv_property_list;
    private VolleySingleton volleySingleton;
    private MyPropertyAdapter propertyAdapter;
    private PropertyResponse propertyResponse;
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
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    /**
     * Set in every successful response callback, whatever the response code, and cleared in
     * onCreateView, so setUserVisibleHint fetches at most once for each view.
     */
    boolean isDataLoaded = false;
    /**
     * Rows currently handed to the adapter; page 1 replaces the list object with the one from the
     * response, and later pages append to it, so it can become null if a page-1 reply carries no
     * list.
     */
    private ArrayList<ResponseSearchPropertyData> allProperty = null;
    /**
     * 1-based page sent with the request; it also decides which loader shows and whether a reply
     * replaces or extends allProperty.
     */
    private int PAGE_NO=1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View v = inflater.inflate(R.layout.fragment_my_property, container, false);
        // Views must be bound here, before manageView and getAllPropertyList touch them.
        ButterKnife.bind(this, v);
        volleySingleton=VolleySingleton.getInstance();
        allProperty=new ArrayList<>();
        // A view made again after a load starts from an empty page 1, so it loads again.
        PAGE_NO=1;
        isDataLoaded = false;
        // The first fetch waits for setUserVisibleHint, unless the tab is already in sight (below);
        // this check only shows the offline state early.
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), getActivity().findViewById(android.R.id.content), false,false);
            noConnectionView.setVisibility(View.VISIBLE);
        }

        manageView();
        volleySingleton = VolleySingleton.getInstance();
        // A tab already in sight when its view is made gets no later hint, so it loads here.
        if (getUserVisibleHint())
            getAllPropertyList();

        return v;
    }

    private void getData() {
        try {
            Bundle args = getArguments();
        } catch (Exception e) {
        }

    }

    @Override
    public void markSold(int position, ResponseSearchPropertyData responseSearchPropertyData, String tag_markSoldProperty) {
        Templates.markSold(position,context,mainProgress,volleySingleton,new CallbackOnRefresh() {
            @Override
            public void refreshData() {
                allProperty=new ArrayList<>();
                // Clearing the adapter first makes the old rows disappear while the page-1 request
                // is in flight.
                propertyAdapter.setList(allProperty);
                PAGE_NO=1;
                getAllPropertyList();
            }
        },allProperty);

    }

    private void manageView() {
        noConnectionRetryTV.setOnClickListener(this);
        // Creates the adapter in "deleted" mode with this fragment as its callback; it is created
        // once for each view and reused by every later load.
        propertyAdapter = new MyPropertyAdapter(getActivity(), "deleted",this);
        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_property_list.setLayoutManager(verticalLayoutManager);
        rv_property_list.setNestedScrollingEnabled(false);
        // Adds a vertical spacing decoration of 2 between rows.
        rv_property_list.addItemDecoration(new VerticalSpacingDecoration(2));

        rv_property_list.setAdapter(propertyAdapter);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                allProperty=new ArrayList<>();
                propertyAdapter.setList(allProperty);
                PAGE_NO=1;
                getAllPropertyList();
                // The swipe spinner is dismissed straight away; since PAGE_NO was just set to 1,
                // the full-screen loader shows progress instead.
                swiperefresh.setRefreshing(false);
            }
        });

    }

    /**
     * This and the next three helpers toggle one loader each and ignore any exception thrown while
     * doing so.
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
        // Only the retry text is handled; it reloads whatever page PAGE_NO currently holds, so a
        // failed page 3 is retried as page 3.
        switch (v.getId()) {
            case R.id.properties_noconnectionretryTv:
                getAllPropertyList();
                break;
        }
    }
    /**
     * Called on first visibility, refresh, retry, pagination and after markSold; it shows the
     * right loader, posts the request, and leaves all list updates to the response listener.
     */
    public void getAllPropertyList() {
        Templates.hideKeyBoard(context, noContentView);
        noContentView.setVisibility(View.GONE);
        if (!Templates.isInternetConnected(context)) {
            noConnectionView.setVisibility(View.VISIBLE);
        } else {
            noConnectionView.setVisibility(View.GONE);
            // Example: PAGE_NO 3 shows the small pagination bar at the bottom and hides the
            // full-screen loader; PAGE_NO 1 does the reverse.
            if (PAGE_NO > 1) {
                paginationLoaderVisible();
                loaderGone();
            } else {
                paginationLoaderGone();
                loaderVisible();
            }
            StringRequest postReq = new StringRequest(Request.Method.POST, "https://www.property-portal.example/api/users/getMyProperties",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Set before parsing, so even a reply that fails to parse counts
                                // as loaded and stops setUserVisibleHint from fetching again.
                                isDataLoaded = true;
                                propertyResponse = Appcontroller.getGsonObject().fromJson(response, PropertyResponse.class);
                                if (propertyResponse != null) {
                                    // Response codes arrive as strings and are compared ignoring
                                    // case: 200 has data, 202 has none, 201 shows the server
                                    // status, 204 ends the session.
                                    if (propertyResponse.getResponsecode().equalsIgnoreCase("200")) {
                                        if (PAGE_NO > 1) {
                                            // Append vs replace is chosen from PAGE_NO as it
                                            // stands when the reply arrives, e.g. rows from page 2
                                            // are added after the rows of page 1.
                                            allProperty.addAll(propertyResponse.getAllProperty());
                                        } else {
                                            allProperty = propertyResponse.getAllProperty();
                                            if (allProperty != null) {
                                                if (allProperty.size() == 0)
                                                    noContentView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // The adapter always receives the same list object that
                                        // allProperty points to, so manageAdReplies can index it
                                        // with an adapter position.
                                        propertyAdapter.setList(allProperty);

                                        // Tells the adapter which page has just loaded;
                                        // onPagination later gets a page number back from the
                                        // adapter and asks for the next page.
                                        propertyAdapter.setPageNumber(PAGE_NO);
                                    } else if (propertyResponse.getResponsecode().equalsIgnoreCase("202")) {
                                        // A later page with nothing keeps the rows already shown.
                                        if (PAGE_NO == 1)
                                            noContentView.setVisibility(View.VISIBLE);
                                    } else if (propertyResponse.getResponsecode().equalsIgnoreCase("201")) {
                                        Templates.showSnackBar(context, propertyResponse.getStatus(), getActivity().findViewById(android.R.id.content), false,false);
                                    } else if (propertyResponse.getResponsecode().equalsIgnoreCase("204")) {
                                        // The cast holds because context was taken from
                                        // getActivity in onCreateView.
                                        Templates.sessionOut((Activity) context, propertyResponse.getStatus());
                                    } else {
                                        Templates.showSnackBar(context, getString(R.string.somethingwrong), getActivity().findViewById(android.R.id.content), false,false);
                                    }
                                }

                            } catch (Exception e) {
                                try {
                                    // Fallback when handling fails: the raw JSON is read under the
                                    // key "responcecode", and only "201" shows the empty view.
                                    JSONObject jo = new JSONObject(response);
                                    if (jo.getString("responcecode").equalsIgnoreCase("201")) {
                                        noContentView.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }

                            // Both loaders are hidden whether the reply was handled normally or
                            // fell into the fallback.
                            loaderGone();
                            paginationLoaderGone();

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only timeouts and lost connections are reported; any other error just hides
                    // the loaders. PAGE_NO keeps the page that failed.
                    loaderGone();
                    paginationLoaderGone();
                    try {
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            // Show NO Internet Screen only on very first attempt
                            if (PAGE_NO == 1) {
                                noConnectionView.setVisibility(View.VISIBLE);
                            }
                            Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {

                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Every request carries the shared headers from VolleySingleton.
                    return VolleySingleton.setCommonHeader();
                }

                @Override
                protected Map<String, String> getParams() {
                    // Sends the stored user id ("" if none is saved), the page as a string, and
                    // the "deleted" filter.
                    return Requestsetup.myPropertyRequest(Appcontroller.getPref().getString("userid",""),String.valueOf(PAGE_NO),"deleted");
                }
            };
            // Volley grows the timeout by the multiplier after each failed attempt: 6000 ms, then
            // 15000, then 37500 ms, and so on, for up to four retries after the first try.
            postReq.setRetryPolicy(new DefaultRetryPolicy(6000,
                    4, 1.5f));
            // Queued under the tag "searchproperty".
            VolleySingleton.getInstance().addToRequestQueue(context, postReq, "searchproperty");

        }

    }

    @Override
    public void showDetails(int position, ResponseSearchPropertyData responseSearchPropertyData, String tag_onProperyTapped) {
        // Opens the detail screen, passing only the property id under the extra key "notpropid".
        Intent i = new Intent(new Intent(getActivity(), ActivityPropertyDetails.class));
        i.putExtra("notpropid", responseSearchPropertyData.getProperty_id());
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void deleteProperty(int position, ResponseSearchPropertyData responseSearchPropertyData, String tag_onDelete) {
        // Delete and send-feedback only show an under-development snackbar; no request is made.
        Templates.showSnackBar(getActivity(),getResources().getString(R.string.under_development),getActivity().findViewById(android.R.id.content),false,true);

    }

    @Override
    public void sendFeedback(int position, ResponseSearchPropertyData responseSearchPropertyData, String tag_onSendFeed) {
        Templates.showSnackBar(getActivity(),getResources().getString(R.string.under_development),getActivity().findViewById(android.R.id.content),false,true);

    }

    @Override
    public void manageAdReplies(int position, ResponseSearchPropertyData responseSearchPropertyData, String tag_onManageMsg) {
        Intent i = new Intent(new Intent(getActivity(), ActivityManageAddMessage.class));
        Bundle bundle = new Bundle();
        // Reads the row from allProperty by position instead of using the passed object, so the
        // position must index the current list.
        bundle.putSerializable("propertydata",allProperty.get(position));
        i.putExtras(bundle);
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

    }

    @Override
    public void onPagination(int page_number, boolean isFromEnd) {
        // Example: the adapter reports page 2, so page 3 is requested and its rows are appended.
        PAGE_NO = page_number + 1;
        getAllPropertyList();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The list loads once for each view, the first time the fragment becomes visible after
        // onCreateView has set context. Later reloads come from pull-to-refresh, retry and markSold.
        if (isVisibleToUser) {
            if (!isDataLoaded) {
                if (context != null)
                    getAllPropertyList();
            }
        }
    }
}
