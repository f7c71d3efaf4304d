/*
 * Shows a property's summary card and the list of replies to its ad, loaded from the server.
 * onCreateView binds the views and reads the property passed under "propertydata". It then fills
 * the summary and attaches an adapter with an empty list, then posts the property id to fetch the
 * replies. The response listener fills the adapter, shows the empty view or shows a snackbar,
 * depending on the response code, and a progress overlay covers the request while it runs.
 * refreshList clears the adapter and repeats the request, so it relies on onCreateView having
 * created the adapter first.
 */
package com.torrebex.propertydetail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.torrebex.manageadd.AdapterManageAddMessage;
import com.torrebex.manageadd.ResponseAddMessage;
import com.torrebex.manageadd.ResponseAddMessageData;
import com.torrebex.searchproperty.ResponseSearchPropertyData;
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.ArrayList;
import java.util.Map;

public class FragmentPropertyDetailAdreply extends Fragment
{
    /**
     * Set to the hosting activity in onCreateView and used for toasts, snackbars, the layout
     * manager and the request queue.
     */
    public Context context;
    @BindView(R.id.manageaddmessage_details)
    CardView detailView;
    @BindView(R.id.manageaddmessage_headerview)
    RelativeLayout headerView;
    @BindView(R.id.tv_property_price)
    TextView tv_property_price;
    @BindView(R.id.tv_property_title)
    TextView tv_property_title;
    @BindView(R.id.tv_property_address)
    TextView tv_property_address;
    @BindView(R.id.tv_property_status)
    TextView tv_property_status;
    @BindView(R.id.iv_property_image)
    ImageView iv_property_image;
    @BindView(R.id.manageaddmessage_recyclerView)
    RecyclerView messageList;
    @BindView(R.id.manageaddmessage_progressbarparent)
    RelativeLayout mainProgress;
    @BindView(R.id.manageaddmessage_nocontentView)
    RelativeLayout noContentView;
    /**
     * Property read from the arguments; its fields fill the summary and its id is the only request
     * parameter.
     */
    private ResponseSearchPropertyData data;
    private VolleySingleton volleySingleton;
    /**
     * Created once in manageView with an empty list; each successful response and each refreshList
     * call replaces its contents.
     */
    private AdapterManageAddMessage adapterManageAddMessage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        context = getActivity();
        View v = inflater.inflate(R.layout.activity_main_add_message, container, false);
        ButterKnife.bind(this, v);
        volleySingleton = VolleySingleton.getInstance();
        // The connectivity check only warns with a snackbar; the rest of the setup and the request
        // still run.
        if (!Templates.isInternetConnected(context))
        {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), getActivity().findViewById(R.id.propertydetail_tab), false, false);
        }
        // getData must run before manageView and getMessageLIst, which both read data. manageView
        // must run before the request because the listener writes into the adapter it creates.
        getData();
        manageView(v);
        getMessageLIst();
        return v;
    }

    private void getData()
    {
        try
        {
            // Any exception here, such as missing arguments or a different stored type, is
            // swallowed and leaves data unchanged.
            data = (ResponseSearchPropertyData) getArguments().getSerializable("propertydata");
        }
        catch (Exception e)
        {

        }

    }

    private void manageView(View v)
    {
        // The header and detail cards are hidden on this screen; only the bound summary fields and
        // the list are filled.
        headerView.setVisibility(View.GONE);
        detailView.setVisibility(View.GONE);
        // Null fields become empty strings so setText never receives null.
        tv_property_title.setText(data.getTitle() != null ? data.getTitle() : "");
        tv_property_price.setText(data.getPrice() != null ? data.getPrice() : "");
        if (data.getRoom() != null)
        {
            // With room "2" and locality "Andheri" this gives "2 BHK, Andheri"; a null locality
            // gives an empty address even when a room count exists.
            tv_property_address.setText(data.getLocality() != null ? data.getRoom() + " BHK, " + data.getLocality() : "");
        }
        else
        {
            tv_property_address.setText(data.getLocality() != null ? data.getLocality() : "");
        }
        tv_property_status.setText(data.getPossession_status() != null ? data.getPossession_status() : "");
        // Loads the image asynchronously through the shared loader with the app-wide display
        // options.
        Appcontroller.getImageLoader().displayImage(data.getImage(), iv_property_image, Appcontroller.getDisplayImageOptions());

        // The list starts empty and is filled when the reply list arrives.
        ArrayList<ResponseAddMessageData> responseAddMessageData = new ArrayList<>();
        messageList.setLayoutManager(new LinearLayoutManager(context));
        adapterManageAddMessage = new AdapterManageAddMessage(context, responseAddMessageData);
        messageList.setAdapter(adapterManageAddMessage);
    }

    public void getMessageLIst()
    {
        // Hidden at the start of every request so a previous "202" result does not stay on screen.
        noContentView.setVisibility(View.GONE);
        if (!Templates.isInternetConnected(context))
        {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), getActivity().findViewById(R.id.propertydetail_tab), false, false);
        }
        // Shown before queuing; the success listener and the error listener both hide it again.
        loaderVisible();
        StringRequest messageListRequest = new StringRequest(Request.Method.POST, "https://www.listings.example/api/users/manage_ad_replies", new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    // Parsed with the shared Gson instance. A null result, such as from an empty
                    // body, skips every branch but still reaches loaderGone.
                    ResponseAddMessage responseAddMessage = Appcontroller.getGsonObject().fromJson(response, ResponseAddMessage.class);
                    if (responseAddMessage != null)
                    {
                        // Codes are compared as strings ignoring case: "200" fills the list, "202"
                        // shows the empty view, "201" shows the server's status text, and any
                        // other code shows a generic message. A null code throws and falls into
                        // the catch below.
                        if (responseAddMessage.getResponsecode().equalsIgnoreCase("200"))
                        {
                            ArrayList<ResponseAddMessageData> responseList = responseAddMessage.getMessage_list();
                            adapterManageAddMessage.refreshList(responseList);
                        }
                        else if (responseAddMessage.getResponsecode().equalsIgnoreCase("202"))
                        {
                            noContentView.setVisibility(View.VISIBLE);
                        }
                        else if (responseAddMessage.getResponsecode().equalsIgnoreCase("201"))
                        {
                            Templates.showSnackBar(context, responseAddMessage.getStatus(), getActivity().findViewById(R.id.propertydetail_tab), false, false);
                        }
                        else
                        {
                            Templates.showSnackBar(context, getString(R.string.somethingwrong), getActivity().findViewById(R.id.propertydetail_tab), false, false);
                        }
                    }
                }
                catch (Exception e)
                {
                    // Any failure while parsing or handling shows a toast. loaderGone sits after
                    // the catch, so the overlay is hidden either way.
                    Toast.makeText(context, context.getString(R.string.somethingwrong), Toast.LENGTH_LONG).show();
                }
                loaderGone();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Hidden first so the overlay goes away even if the toast below fails. Errors
                // other than timeout or no connection only hide the loader.
                loaderGone();
                try
                {
                    if (error instanceof TimeoutError || error instanceof NoConnectionError)
                    {
                        Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                    }
                }
                catch (Exception e)
                {
                }
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                // Every request carries the common headers built by VolleySingleton.
                return VolleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams()
            {
                // The POST body is built from the property id, so data must be set before the
                // queue sends this request.
                return Requestsetup.manageAdMessage(data.getProperty_id());
            }
        };
        // Volley starts with a 6000 ms timeout and allows 4 retries, growing the timeout by 1.5
        // times itself each retry: 6000, then 15000, then 37500 ms, and so on, for up to five
        // attempts.
        messageListRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
        // Queued under the tag "messagelist".
        VolleySingleton.getInstance().addToRequestQueue(context, messageListRequest, "messagelist");
    }

    /**
     * Any exception, such as an unbound view, is ignored so the caller carries on.
     */
    private void loaderVisible()
    {
        try
        {
            mainProgress.setVisibility(View.VISIBLE);
        }
        catch (Exception e)
        {
        }
    }

    private void loaderGone()
    {
        try
        {
            mainProgress.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Clears the visible replies before reloading so stale entries are not shown while the new
     * request is pending.
     */
    public void refreshList()
    {
        ArrayList<ResponseAddMessageData> emptyData = new ArrayList<>();
        adapterManageAddMessage.refreshList(emptyData);
        getMessageLIst();
    }

}
