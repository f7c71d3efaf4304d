/*
 * Shows the active property listings of the user whose id is stored in preferences, as a paged
 * list with swipe-to-refresh, and sends each row action from the adapter to the detail, delete,
 * feedback, replies or mark-sold flow. Each load is a Volley POST whose body is built from PAGE_NO
 * when the request is sent. Page 1 replaces allProperty, and later pages are appended to it before
 * the list is handed to the adapter. The refresh listener, the retry click, the pagination
 * callback and the mark-sold callback all share PAGE_NO, allProperty and the bound views. The
 * views must be bound in onCreateView before any load runs, because getAllPropertyList uses them
 * directly.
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

public class FragmentActiveProperty extends Fragment implements View.OnClickListener, MyPropertyAdapter.InterfacePropertySelection {

    @BindView(R.id.rv_property_list)
    RecyclerView rv_property_list;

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
    private Context context;
    private VolleySingleton volleySingleton;
    private SupportSendFeedback supportSendFeedback;
    /**
     * Last parsed response, kept so deleteProperty can offer its delete reasons; it stays null
     * until a response parses.
     */
    private PropertyResponse propertyResponse;
    private MyPropertyAdapter propertyAdapter;
    /**
     * Set on any response that reaches the listener, success or not, so the automatic load in
     * setUserVisibleHint runs at most once for each view.
     */
    boolean isDataLoaded = false;
    /**
     * Rows loaded so far across all pages; manageAdReplies indexes it by adapter position, so its
     * order must match the adapter's.
     */
    private ArrayList<ResponseSearchPropertyData> allProperty = null;
    /**
     * Page the next request asks for, starting at 1; onPagination sets it to the adapter's page
     * plus one, and refresh and mark-sold set it back to 1.
     */
    private int PAGE_NO = 1;
    private String type_of_view = "";


    public FragmentActiveProperty() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_my_property, container, false);
        ButterKnife.bind(this, view);
        // Must run after binding, because the feedback helper is given the bound progress overlay.
        supportSendFeedback = new SupportSendFeedback(context, mainProgress);
        volleySingleton = VolleySingleton.getInstance();
        allProperty = new ArrayList<>();
        // A view made again after a load starts from an empty page 1, so it loads again.
        PAGE_NO = 1;
        isDataLoaded = false;

        // Only shows the offline view here; the first request is started from setUserVisibleHint,
        // or at the end of this method when the tab is already in sight.
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), getActivity().findViewById(android.R.id.content), false, false);
            noConnectionView.setVisibility(View.VISIBLE);
        }
        // Reads the "typeofview" argument; any exception, such as missing arguments, is swallowed
        // and leaves the value as "".
        getData();
        manageView();
        volleySingleton = VolleySingleton.getInstance();
        // A tab already in sight when its view is made gets no later hint, so it loads here.
        if (getUserVisibleHint())
            getAllPropertyList();
        return view;
    }

    private void getData() {
        try {
            Bundle bundle = this.getArguments();
            type_of_view = bundle.getString("typeofview");


        } catch (Exception e) {

        }
    }

    private void manageView() {

        noConnectionRetryTV.setOnClickListener(this);
        // The "active" label and this fragment as selection callback tie the adapter's row actions
        // to the methods below.
        propertyAdapter = new MyPropertyAdapter(getActivity(), "active", this);
        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_property_list.setLayoutManager(verticalLayoutManager);
        rv_property_list.setNestedScrollingEnabled(false);
        rv_property_list.addItemDecoration(new VerticalSpacingDecoration(2));
        rv_property_list.setAdapter(propertyAdapter);

        // A pull clears the rows and reloads page 1, then stops the pull spinner at once; the
        // full-screen loader shown for page 1 tracks the request instead.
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
     * This and the three loader helpers below ignore any exception from the view, so a response
     * that arrives late does not throw from the UI callback.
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

    // this method is called when any one of click
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.properties_noconnectionretryTv:
                getAllPropertyList();
                break;
        }

    }

    /**
     * Offline, this only shows the no-connection view and sends nothing. Online, page 1 uses the
     * full-screen loader and later pages the bottom pagination loader, so rows already shown stay
     * visible while more load.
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

            StringRequest propertyRequest = new StringRequest(Request.Method.POST, "https://www.listings.example/api/users/getMyProperties",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                // Set before parsing, so even a response that fails to parse stops
                                // setUserVisibleHint from loading again.
                                isDataLoaded = true;
                                propertyResponse = Appcontroller.getGsonObject().fromJson(response, PropertyResponse.class);
                                if (propertyResponse != null) {
                                    // Codes are compared as strings, ignoring case. "200" carries
                                    // rows; for example, after page 1 gives 10 rows, a page 2 with
                                    // 10 rows is appended to make 20.
                                    if (propertyResponse.getResponsecode().equalsIgnoreCase("200")) {
                                        if (PAGE_NO > 1) {
                                            allProperty.addAll(propertyResponse.getAllProperty());
                                        } else {
                                            // Page 1 takes the response's list itself, so later
                                            // pages are appended into that same list.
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
                                        Templates.sessionOut((Activity) context, propertyResponse.getStatus());
                                    } else {
                                        Templates.showSnackBar(context, getString(R.string.somethingwrong), getActivity().findViewById(android.R.id.content), false, false);
                                    }
                                }
                            } catch (Exception e) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getString("responcecode").equalsIgnoreCase("201")) {
                                        noContentView.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // Runs after both the normal path and the fallback, so the loaders are
                            // cleared whatever the response held.
                            loaderGone();
                            paginationLoaderGone();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // Only timeouts and lost connections get a message; other errors just
                            // hide the loaders.
                            loaderGone();
                            paginationLoaderGone();
                            try {
                                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                                    // The no-connection view is shown only on page 1, so a failed
                                    // later page keeps the rows already loaded.
                                    if (PAGE_NO == 1)
                                        noConnectionView.setVisibility(View.VISIBLE);
                                    Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                            }


                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return volleySingleton.setCommonHeader();
                }

                @Override
                protected Map<String, String> getParams() {
                    // Evaluated when Volley builds the body, so it sends the PAGE_NO current at
                    // that moment, as a string, with the user id from preferences (default "") and
                    // the "active" filter.
                    Map<String, String> registerparams = Requestsetup.myPropertyRequest(Appcontroller.getPref().getString("userid", ""), "" + PAGE_NO,"active");
                    return registerparams;
                }
            };


            // Starts with a 6000 ms timeout and allows 4 retries, each timeout growing by 1.5
            // times itself, so up to five attempts at 6000, 15000, 37500, 93750 and 234375 ms.
            propertyRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
            // Queued under the "searchproperty" tag.
            volleySingleton.getInstance().addToRequestQueue(context, propertyRequest, "searchproperty");

        }
    }


    @Override
    public void showDetails(int position, ResponseSearchPropertyData object, String from) {
        // The detail screen gets only the property id, under "notpropid".
        Intent i = new Intent(new Intent(getActivity(), ActivityPropertyDetails.class));
        i.putExtra("notpropid", object.getProperty_id());
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void deleteProperty(int position, ResponseSearchPropertyData object, String from) {
        // Offers the delete reasons from the last parsed response; on success only the adapter row
        // at that position is removed.
        new SupportDeleteProperty(context, object.getProperty_id(), propertyResponse.getDelete_reasons(), mainProgress, new CallbackOnDeleteSuccess() {
            @Override
            public void onDeleteSuccess() {
                propertyAdapter.removeSingleItem(position);
            }
        });
    }

    @Override
    public void sendFeedback(int position, ResponseSearchPropertyData object, String from) {
        supportSendFeedback.showFeedbackForm(object);
    }

    @Override
    public void manageAdReplies(int position, ResponseSearchPropertyData object, String from) {
        Intent i = new Intent(new Intent(getActivity(), ActivityManageAddMessage.class));
        Bundle bundle = new Bundle();
        // Takes the row from allProperty by position instead of the object passed in, so both must
        // refer to the same row.
        bundle.putSerializable("propertydata", allProperty.get(position));
        i.putExtras(bundle);
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void markSold(int position, ResponseSearchPropertyData propertyData, String from) {
        // Once the sale is recorded, the callback clears the list and reloads from page 1, as a
        // pull-to-refresh does.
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

    @Override
    public void onPagination(int page_number, boolean isLastPage) {

        // The adapter reports the last page it holds; for example, 1 leads to a request for page
        // 2.
        PAGE_NO = page_number + 1;

        getAllPropertyList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can be called before the fragment is attached, when getActivity is null, so the load
        // waits for a later hint or for onCreateView. isDataLoaded stops swiping back to this tab
        // from reloading.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            context = getActivity();
            if (!isDataLoaded && context != null) {
                getAllPropertyList();
            }
        }


    }


}
