/*
 * Shows the replies received for one property listing. onCreate reads the listing's identity from
 * the launching intent: either a bare id string under "notpropid" or a serialized property object
 * under "propertydata". It then fills the header from that object, or hides the header when only
 * an id came in, and attaches an empty list adapter. Last, it posts a request for the replies, and
 * the response code chooses between filling the adapter, showing the empty view with a message, or
 * a snackbar. The fields propertyId and data are shared: an empty propertyId means data supplies
 * the id for both the header and the request parameters.
 */
package com.torrebex.manageadd;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torrebex.searchproperty.ResponseSearchPropertyData;
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.ArrayList;
import java.util.Map;

public class ActivityManageAddMessage extends AppCompatActivity implements View.OnClickListener {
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
    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout backParent;
    @BindView(R.id.commontoolbar_titleTv)
    TextView titleTv;
    @BindView(R.id.manageaddmessage_progressbarparent)
    RelativeLayout mainProgress;
    @BindView(R.id.manageaddmessage_nocontentView)
    RelativeLayout noContentView;
    @BindView(R.id.manageaddmessage_parent)
    LinearLayout parentView;

    private VolleySingleton volleySingleton;

    public Context context;

    private AdapterManageAddMessage adapterManageAddMessage;

    private ResponseSearchPropertyData data;

    private String propertyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_add_message);
        ButterKnife.bind(this);
        context = ActivityManageAddMessage.this;
        volleySingleton = VolleySingleton.getInstance();
        // This only warns. Setup and the request still go ahead when offline.
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), noContentView, false, false);
        }
        // The order matters, because manageView and getMessageLIst both read propertyId and data,
        // which only getData sets.
        getData();
        manageView();
        getMessageLIst();
    }

    /**
     * A non-empty "notpropid" extra wins, and the serialized object is then never read, so data
     * stays null.
     */
    private void getData() {
        try {
            propertyId = getIntent().getStringExtra("notpropid");
        } catch (Exception e) {
        }
        // isEmpty covers both a missing extra (null) and "". Resetting to "" lets later equals("")
        // calls run on a non-null value.
        if (TextUtils.isEmpty(propertyId)) {
            propertyId = "";
            try {
                // Any failure here is swallowed and leaves data null.
                data = (ResponseSearchPropertyData) getIntent().getExtras().getSerializable("propertydata");
            } catch (Exception e) {
            }
        }
    }

    private void manageView() {
        if (propertyId.equals("")) {
            tv_property_title.setText(data.getTitle() != null ? data.getTitle() : "");
            tv_property_price.setText(data.getPrice() != null ? data.getPrice() : "");
            // With room "2" and locality "Andheri" this shows "2 BHK, Andheri". If room is set but
            // locality is null, the text is empty, not the room alone.
            if (data.getRoom() != null)
                tv_property_address.setText(data.getLocality() != null ? data.getRoom() + " BHK, " + data.getLocality() : "");
            else
                tv_property_address.setText(data.getLocality() != null ? data.getLocality() : "");
            tv_property_status.setText(data.getPossession_status() != null ? data.getPossession_status() : "");
            Appcontroller.getImageLoader().displayImage(data.getImage(), iv_property_image, Appcontroller.getDisplayImageOptions());
        } else
            parentView.setVisibility(View.GONE);


        backParent.setOnClickListener(ActivityManageAddMessage.this);
        titleTv.setText(getString(R.string.heading_messages));

        // The adapter starts empty; refreshList fills it once the "200" response arrives.
        ArrayList<ResponseAddMessageData> responseAddMessageData = new ArrayList<>();
        messageList.setLayoutManager(new LinearLayoutManager(context));
        adapterManageAddMessage = new AdapterManageAddMessage(context, responseAddMessageData);
        messageList.setAdapter(adapterManageAddMessage);
    }

    /**
     * Hides the empty view before each attempt, so a view left by an earlier "202" reply is
     * cleared on a retry.
     */
    public void getMessageLIst() {
        noContentView.setVisibility(View.GONE);
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), noContentView, false, false);
        }
        loaderVisible();
        StringRequest messageListRequest = new StringRequest(Request.Method.POST, "https://www.property-site.example/api/users/manage_ad_replies",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            ResponseAddMessage responseAddMessage = Appcontroller.getGsonObject()
                                    .fromJson(response, ResponseAddMessage.class);
                            // Gson returns null for an empty body, and then nothing is shown,
                            // though the loader is still hidden below.
                            if (responseAddMessage != null) {

                                // "200" fills the list, "202" shows the empty view plus the server
                                // status, "201" shows the status alone, and any other code shows a
                                // generic message.
                                if (responseAddMessage.getResponsecode()
                                        .equalsIgnoreCase("200")) {
                                    ArrayList<ResponseAddMessageData> responseList = responseAddMessage.getMessage_list();
                                    adapterManageAddMessage.refreshList(responseList);
                                } else if (responseAddMessage.getResponsecode()
                                        .equalsIgnoreCase("202")) {
                                    noContentView.setVisibility(View.VISIBLE);
                                    Templates.showSnackBar(context, responseAddMessage.getStatus(), noContentView, false, false);
                                } else if (responseAddMessage.getResponsecode()
                                        .equalsIgnoreCase("201")) {
                                    Templates.showSnackBar(context, responseAddMessage.getStatus(), noContentView, false, false);
                                } else {
                                    Templates.showSnackBar(context, getString(R.string.somethingwrong), noContentView, false, false);
                                }
                            }
                        } catch (Exception e) {
                            Templates.showSnackBar(context, getString(R.string.somethingwrong), noContentView, false, false);
                        }
                        // Reached after success and after a parse exception alike, so the loader is
                        // hidden in both cases.
                        loaderGone();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loader is hidden first, so it never stays up after a failure. Only timeout
                // and no-connection errors produce a toast; other errors end silently.
                loaderGone();
                try {
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context, context.getString(R.string.internet_timeout),
                                Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ee) {
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleySingleton.setCommonHeader();
            }

            @Override
            protected Map<String, String> getParams() {

                // Called when the request is built for sending. When no bare id was passed, the id
                // comes from the serialized object.
                return propertyId.equals("") ? Requestsetup.manageAdMessage(data.getProperty_id()) :
                        Requestsetup.manageAdMessage(propertyId);
            }
        };
        // The initial timeout is 6000 ms, with up to 4 retries. Each retry grows the timeout by
        // 1.5 times its current value: 6000 → 15000 → 37500 ms, and so on.
        messageListRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4,
                1.5f));
        VolleySingleton.getInstance().addToRequestQueue(context, messageListRequest, "messagelist");
    }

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


    /**
     * Only the toolbar back area is handled.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.commontoolbar_backparent:
                // overridePendingTransition comes right after finish so that the slide applies to
                // this exit.
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                break;

        }

    }

    /**
     * The system back key only delegates, so it leaves with the default transition, not the slide
     * used by the toolbar back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
