/*
 * Loads and lists properties similar to the one passed in the fragment arguments. onCreateView
 * binds the views, warns when there is no connection and reads the property, but loading waits
 * until the page is shown. setUserVisibleHint calls similarProperty the first time the page
 * becomes visible without loaded data. similarProperty posts the property id through the shared
 * Volley queue. Depending on the response code, it then fills the list, shows the empty view or
 * shows a message.
 */
package com.torrebex.propertydetail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.torrebex.searchproperty.ResponseSearchProperty;
import com.torrebex.searchproperty.ResponseSearchPropertyData;
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.Map;

//FragmentPropertyDetailSimilar Page Details "similar Property"
public class FragmentPropertyDetailSimilar extends Fragment {
    @BindView(R.id.searchdetailsimilar_recyclerView)
    RecyclerView similarList;
    @BindView(R.id.searchdetailsimilar_mainProgress)
    RelativeLayout mainProgress;
    @BindView(R.id.searchdetailsimilar_nocontentView)
    RelativeLayout noContentView;
    private Context context;
    private VolleySingleton volleySingleton;
    /**
     * Set as soon as any response arrives, whatever its code. A failed request leaves it false, and
     * a destroyed view clears it, so the next time the page is shown it loads again.
     */
    private boolean isDataLoaded = false;
    private ResponseSearchPropertyData responseSearchPropertyData;
    private AdapterSearchDetailSimilar adapterSearchDetailSimilar;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_propertydetailsimilar, container, false);
        ButterKnife.bind(this, view);
        volleySingleton = VolleySingleton.getInstance();
        // This is only a warning: no request is made here either way, and the request is still
        // attempted when the page becomes visible.
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), getActivity().findViewById(R.id.propertydetail_tab), false, false);
        }
        getData();
        manageView();
        return view;
    }

    private void getData() {
        try {
            responseSearchPropertyData = (ResponseSearchPropertyData) getArguments().getSerializable("propertydata");
        } catch (Exception e) {

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: a hidden page does not load, and a page whose response has
        // already arrived does not load again each time it is shown.
        if (isVisibleToUser && !isDataLoaded) {
            similarProperty();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDataLoaded = false;
    }

    private void manageView() {

    }

    /**
     * Initialise a volley post request to get similar properties data
     */
    public void similarProperty() {
        // The progress view is shown before the request and hidden in both the success listener
        // and the error listener.
        loaderVisible();
        StringRequest simlarpropertyRequest = new StringRequest(Request.Method.POST, "https://www.listings.example/api/properties/SimilarProperties", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    isDataLoaded = true;
                    ResponseSearchProperty searchResponse = Appcontroller.getGsonObject().fromJson(response, ResponseSearchProperty.class);
                    if (searchResponse != null) {
                        // Codes are strings matched ignoring case. 200 with a non-empty
                        // similar_property list fills the list; 200 with a null or empty list
                        // shows neither the list nor the empty view. 202 shows the empty view, 201
                        // shows the server's status text, and any other code shows a generic
                        // message.
                        if (searchResponse.getResponsecode().equalsIgnoreCase("200")) {
                            if (searchResponse.getSimilar_property() != null && searchResponse.getSimilar_property().size() > 0) {
                                // A layout manager and a new adapter are set on every successful
                                // load, replacing whatever the list showed before.
                                similarList.setLayoutManager(new LinearLayoutManager(context));
                                adapterSearchDetailSimilar = new AdapterSearchDetailSimilar(context, searchResponse.getSimilar_property());
                                similarList.setAdapter(adapterSearchDetailSimilar);
                            }
                        } else if (searchResponse.getResponsecode().equalsIgnoreCase("202")) {
                            noContentView.setVisibility(View.VISIBLE);
                        } else if (searchResponse.getResponsecode().equalsIgnoreCase("201")) {
                            Templates.showSnackBar(context, searchResponse.getStatus(), getActivity().findViewById(R.id.propertydetail_tab), false, false);
                        } else {
                            Templates.showSnackBar(context, getString(R.string.somethingwrong), getActivity().findViewById(R.id.propertydetail_tab), false, false);
                        }
                    }
                } catch (Exception e) {

                }
                // Placed after the try, so the loader is hidden even when parsing or a view update
                // throws, because the catch swallows the exception.
                loaderGone();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only timeouts and lost connections produce a toast; other errors just hide the
                // loader.
                loaderGone();
                try {
                    if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
                        Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {

                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return volleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {
                // The form body is built by Requestsetup.similarRequest from the id of the
                // property read in getData.
                return Requestsetup.similarRequest(responseSearchPropertyData.getProperty_id());
            }
        };
        // Volley starts with a 6000 ms timeout and allows 4 retries, each adding 1.5 times the
        // current timeout. The five attempts therefore wait up to 6000, 15000, 37500, 93750 and
        // 234375 ms before the error listener runs.
        simlarpropertyRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5F));
        volleySingleton.getInstance().addToRequestQueue(context, simlarpropertyRequest, "similarproperty");
    }

    private void loaderVisible() {
        // Any exception from the view update is swallowed, so showing or hiding the loader never
        // throws into the response listeners.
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
}
