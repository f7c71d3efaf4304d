/*
 * Shows the user's own property listings in a paged list. It fetches them by POST through Volley,
 * using the user id stored in preferences, and parses the reply with Gson. The reply's response
 * code decides whether rows, an empty view or a message is shown. onCreateView binds the views,
 * resets the list and page to 1 and starts a fetch, and setUserVisibleHint fetches when the
 * fragment is shown if nothing has loaded yet. Adapter callbacks either open detail and reply
 * screens or change the shared allProperty list and PAGE_NO, which getAllPropertyList reads to
 * choose a loader, append or replace rows and build its request.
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

@SuppressWarnings("FieldCanBeLocal")
public class FragmentAllProperty extends Fragment implements View.OnClickListener, MyPropertyAdapter.InterfacePropertySelection {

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

    private VolleySingleton volleySingleton;

    private Context context;

    private MyPropertyAdapter propertyAdapter;

    /**
     * Holds the last reply that parsed, and deleteProperty takes its delete reasons from it, so a
     * delete needs at least one parsed reply first.
     */
    private PropertyResponse propertyResponse;
    /**
     * Backs the adapter: page 1 replaces it, and later pages append to it in place.
     */
    private ArrayList<ResponseSearchPropertyData> allProperty = null;

    /**
     * Page sent to the server; page 1 shows the full-screen loader and replaces rows, while a
     * higher page shows the pagination loader and appends.
     */
    private int PAGE_NO = 1;

    private SupportSendFeedback supportSendFeedback;

    /**
     * Set on any response from the server, even one that fails to parse. It stops
     * setUserVisibleHint from fetching again; onCreateView clears it with the list.
     */
    boolean isDataLoaded = false;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_my_property, container, false);
        ButterKnife.bind(this, view);
        // Shares mainProgress as its loader, so feedback requests and list loads show the same
        // overlay.
        supportSendFeedback = new SupportSendFeedback(context,mainProgress);
        volleySingleton = VolleySingleton.getInstance();
        allProperty = new ArrayList<>();
        // A view made again after a load starts from an empty page 1, so it loads again.
        PAGE_NO = 1;
        isDataLoaded = false;
        // The fetch below still runs and shows this same view, so only the snackbar is extra here.
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection),getActivity().findViewById(android.R.id.content), false, false);
            noConnectionView.setVisibility(View.VISIBLE);
        }
        manageView();
        volleySingleton = VolleySingleton.getInstance();

        // The flag was cleared with the list above, so a recreated view fetches again too.
        if(!isDataLoaded)
            getAllPropertyList();

        return view;
    }

    private void getData() {
        //noinspection ConstantConditions
        try {
            Bundle b = getArguments();
        } catch (Exception ignored) {
        }
    }

    private void manageView() {
        noConnectionRetryTV.setOnClickListener(this);
        // The tag "all" is passed to the adapter on every callback path it drives back into this
        // fragment.
        propertyAdapter = new MyPropertyAdapter(getActivity(),"all",this);
        final LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_property_list.setLayoutManager(verticalLayoutManager);
        rv_property_list.setNestedScrollingEnabled(false);
        rv_property_list.addItemDecoration(new VerticalSpacingDecoration(2));
        rv_property_list.setAdapter(propertyAdapter);

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                allProperty = new ArrayList<>();
                propertyAdapter.setList(allProperty);
                PAGE_NO = 1;
                getAllPropertyList();
                // The spinner is stopped at once, so progress for the reload is shown by the
                // full-screen loader, because PAGE_NO is 1.
                swiperefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Each loader helper swallows any exception, such as one from a view field that is null, so a
     * late call simply does nothing.
     */
    private void loaderVisible() {
        try {
            mainProgress.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    private void loaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    private void paginationLoaderGone() {
        try {
            rl_pagination_progress_bar.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    private void paginationLoaderVisible() {
        try {
            rl_pagination_progress_bar.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.properties_noconnectionretryTv:
                getAllPropertyList();
                break;
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    public void getAllPropertyList() {

        Templates.hideKeyBoard(context,noContentView);
        noContentView.setVisibility(View.GONE);

        if (!Templates.isInternetConnected(context)) {
            noConnectionView.setVisibility(View.VISIBLE);
        } else {
            noConnectionView.setVisibility(View.GONE);
            // For example, a scroll that asks for page 2 keeps the rows visible and shows the
            // small bottom loader instead of covering the list.
            if (PAGE_NO > 1) {
                paginationLoaderVisible();
                loaderGone();
            }
            else
            {
                paginationLoaderGone();
                loaderVisible();
            }

            StringRequest propertyRequest = new StringRequest(Request.Method.POST, "https://www.property-listings.example/api/users/getMyProperties", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        // Set before parsing, so even a reply that throws below counts as loaded.
                        isDataLoaded = true;
                        propertyResponse = Appcontroller.getGsonObject().fromJson(response, PropertyResponse.class);

                        if (propertyResponse != null) {

                            // A null response code throws here and is handled by the catch below,
                            // like any other failure in this block.
                            if (propertyResponse.getResponsecode().equalsIgnoreCase("200")) {

                                if (PAGE_NO > 1) {
                                    // Appends the new page to the same list the adapter already
                                    // holds, and setList below passes that list in again with the
                                    // new rows.
                                    allProperty.addAll(propertyResponse.getAllProperty());
                                }
                                else {
                                    // Page 1 takes the server's list itself; only a non-null empty
                                    // list shows the empty view.
                                    allProperty = propertyResponse.getAllProperty();
                                    if (allProperty != null && allProperty.size() == 0) {
                                        noContentView.setVisibility(View.VISIBLE);
                                    }
                                }
                                propertyAdapter.setList(allProperty);
                                propertyAdapter.setPageNumber(PAGE_NO);
                            }
                            else if(propertyResponse.getResponsecode().equalsIgnoreCase("202"))
                            {
                                // A later page with nothing keeps the rows already shown.
                                if (PAGE_NO == 1)
                                    noContentView.setVisibility(View.VISIBLE);
                            }
                            else if (propertyResponse.getResponsecode().equalsIgnoreCase("201")) {
                                Templates.showSnackBar(context, propertyResponse.getStatus(),getActivity().findViewById(android.R.id.content), false, false);
                            }
                            else{
                                if(propertyResponse.getResponsecode().equalsIgnoreCase("204")){
                                    // Code 204 ends the session using the server's status text,
                                    // while any other unknown code gets a generic message.
                                    Templates.sessionOut((Activity)context,propertyResponse.getStatus());
                                }
                                else{
                                    Templates.showSnackBar(context, getString(R.string.somethingwrong),getActivity().findViewById(android.R.id.content), false, false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // When the typed parse or handling fails, the raw JSON is read directly,
                        // and a 201 code in it shows the empty view.
                        try{
                            if(new JSONObject(response).getString("responcecode").equalsIgnoreCase("201"))
                                noContentView.setVisibility(View.VISIBLE);
                        }catch (JSONException je){
                            je.printStackTrace();
                        }
                    }
                    // Loaders are hidden after every reply, whether it succeeded or failed.
                    loaderGone();
                    paginationLoaderGone();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loaderGone();
                    paginationLoaderGone();
                    try {
                        // Only timeouts and lost connections are reported; any other Volley error
                        // just hides the loaders.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            // On a later page the rows already shown stay visible, and only the
                            // toast appears.
                            if (PAGE_NO == 1)
                                noConnectionView.setVisibility(View.VISIBLE);
                            Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return VolleySingleton.setCommonHeader();
                }

                @Override
                protected Map<String, String> getParams() {
                    // PAGE_NO is read when Volley asks for the body, so the page sent is the value
                    // current at that moment. A missing user id is sent as an empty string.
                    return Requestsetup.myPropertyRequest(Appcontroller.getPref().getString("userid", ""),String.valueOf(PAGE_NO), "");
                }
            };

            // The request starts with a 6000 ms timeout and allows up to 4 retries; Volley grows
            // the timeout by 1.5 times itself on each retry, so 6000 becomes 15000 and then 37500.
            propertyRequest.setRetryPolicy(new DefaultRetryPolicy(6000,
                    4,
                    1.5f));
            //noinspection ConstantConditions
            VolleySingleton.getInstance().addToRequestQueue(context, propertyRequest, "searchproperty");
        }
    }

    @Override
    public void showDetails(int position, ResponseSearchPropertyData property, String tag) {
        Intent i = new Intent(new Intent(getActivity(), ActivityPropertyDetails.class));
        i.putExtra("notpropid", property.getProperty_id());
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void deleteProperty(final int position, final ResponseSearchPropertyData property, String tag) {
        // On success only the adapter row at that position is removed; allProperty is left
        // unchanged here.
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
        // The item is read from this fragment's list by position rather than from the property
        // argument, so the position must match the adapter's order.
        bundle.putSerializable("propertydata", allProperty.get(position));
        i.putExtras(bundle);
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onPagination(int page_number, boolean loadData) {
        // The adapter passes the page it last showed, so page 1 leads to a request for page 2.
        PAGE_NO = page_number + 1;
        getAllPropertyList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // context is set only in onCreateView, so this skips hints that arrive before the views
        // are bound.
        if (isVisibleToUser && !isDataLoaded && context != null) {
            getAllPropertyList();
        }
    }

    @Override
    public void markSold(int position, ResponseSearchPropertyData property, String tag)
    {
        //noinspection ConstantConditions
        Templates.markSold(position,context,mainProgress,volleySingleton,new CallbackOnRefresh() {
            @Override
            public void refreshData() {
                // After a sale is marked, the list is cleared and reloaded from page 1 instead of
                // editing the row in place.
                allProperty = new ArrayList<>();
                propertyAdapter.setList(allProperty);
                PAGE_NO = 1;
                getAllPropertyList();
            }
        },allProperty);
    }
}
