/*
 * Shows the received messages of the user stored under "userid" in a refreshable list.
 * onCreateView binds the views, warns by snackbar when offline, wires pull-to-refresh and calls
 * loadInbox, and each refresh calls loadInbox again. loadInbox shows a progress overlay and posts
 * the user id through the shared Volley queue. It parses the reply with the app's Gson into
 * ResponseInbox. The reply's response code then picks a new list adapter, the empty view, a
 * snackbar or a session-out, and both network callbacks hide the overlay.
 */
package com.torrebex.inbox;

import android.app.Activity;
import android.content.Context;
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
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.Map;

//Inbox Fragment in Message Notification Page
public class FragmentInbox extends Fragment {
    /**
     * The four view fields are filled by ButterKnife.bind in onCreateView and stay package-visible
     * because FragmentInbox_ViewBinding assigns them directly.
     */
    @BindView(R.id.inboxview_recyclerView)
    RecyclerView inboxviewList;
    @BindView(R.id.inboxview_mainProgress)
    RelativeLayout mainProgress;
    @BindView(R.id.inboxview_nocontentView)
    RelativeLayout noContentView;
    @BindView(R.id.inboxview_refreshView)
    SwipeRefreshLayout inboxview_refreshView;
    /**
     * Set from getActivity in onCreateView and used by every callback for toasts, snackbars, the
     * layout manager and the adapter, so loadInbox must not run before onCreateView.
     */
    private Context context;
    private AdapterInbox adapterInbox;
    private VolleySingleton volleySingleton;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // Function : Load layout and bind the view and set values for view
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        context = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_inbox, container, false);
        ButterKnife.bind(this, root);
        context = getActivity();
        // The offline check only warns: the request is still queued, and its no-connection error
        // then adds a toast.
        if (!Templates.isInternetConnected(context)) {
            // The snackbar is anchored to inbox_tabpager in the host activity, so that layout must
            // contain this view.
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection),
                    getActivity().findViewById(R.id.inbox_tabpager), false, false);
        }
        manageView();
        loadInbox();
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void manageView() {
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // Function : Reload the inbox on pull-to-refresh
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        inboxview_refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and the mainProgress overlay from
                // loadInbox serves as the busy indicator instead.
                inboxview_refreshView.setRefreshing(false);
                loadInbox();
            }
        });

    }

    public void loadInbox() {
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // Function : API Integration - InBoxView
        // ** GSON          JSON to JAVA
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        loaderVisible();
        // POST makes Volley send getParams as the form body. Volley calls getHeaders and getParams
        // when the request is dispatched, so the user id is read at send time rather than here.
        final StringRequest inboxviewRequest = new StringRequest(Request.Method.POST,
                "https://www.listings.example/api/users/inbox",
                new Response.Listener<String>() {
                    @Override
                    //Parsing Response
                    public void onResponse(String response) {
                        try {
                            // Gson returns null for an empty body, hence the null check. Malformed
                            // JSON throws into the catch, which leaves the list as it was and shows
                            // a generic message.
                            ResponseInbox responseInbox = Appcontroller.getGsonObject().fromJson(response, ResponseInbox.class);
                            if (responseInbox != null) {
                                // A reply with no response code makes this call throw, and the
                                // catch turns that into the generic toast.
                                if (responseInbox.getResponsecode().equalsIgnoreCase("200")) {
                                    // A 200 with a null or empty list changes nothing, so the
                                    // list, the empty view and the stored count stay as they were.
                                    if (responseInbox.getInbox_message() != null && responseInbox.getInbox_message().size() > 0) {
                                        noContentView.setVisibility(View.GONE);
                                        //Shared Preferences for unread message count
                                        Appcontroller.getPref().setString("unreadmsg", responseInbox.getUnread_msg_count());
                                        // A new layout manager and adapter are set on each filled
                                        // reply, so a refresh rebuilds the list instead of merging
                                        // with the old items.
                                        inboxviewList.setLayoutManager(new LinearLayoutManager(context));
                                        // The flag is false here and true in FragmentSentbox,
                                        // which uses the same adapter class.
                                        adapterInbox = new AdapterInbox(context, responseInbox.getInbox_message(), false);
                                        inboxviewList.setAdapter(adapterInbox);
                                    }
                                } else if (responseInbox.getResponsecode().equalsIgnoreCase("202")) {
                                    // Only a 202 shows the empty view; a 200 with messages hides
                                    // it again.
                                    noContentView.setVisibility(View.VISIBLE);
                                } else if (responseInbox.getResponsecode().equalsIgnoreCase("201")) {
                                    //Snackbar
                                    Templates.showSnackBar(context, responseInbox.getStatus(),
                                            getActivity().findViewById(R.id.inbox_tabpager), false, false);
                                } else if (responseInbox.getResponsecode().equalsIgnoreCase("204")) {
                                    //Session out
                                    Templates.sessionOut((Activity) context, responseInbox.getStatus());
                                } else {
                                    //Snackbar
                                    Templates.showSnackBar(context, getString(R.string.somethingwrong),
                                            getActivity().findViewById(R.id.inbox_tabpager), false, false);
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, context.getString(R.string.somethingwrong), Toast.LENGTH_LONG).show();
                        }
                        // This runs after both the try and the catch, so the overlay is hidden
                        // whatever the reply held.
                        loaderGone();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loaderGone();
                // Only timeouts and missing connections get a message; any other Volley error,
                // such as a server error status, just hides the overlay.
                try {
                    //Volley Error Handler
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        //Time out Error
                        Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {

                }
            }
        }) {
            @Override
            //set header
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleySingleton.setCommonHeader();
            }

            @Override
            //set parameters
            protected Map<String, String> getParams() {
                // Falls back to an empty user id when none is stored and builds the form fields
                // through Requestsetup.
                return Requestsetup.inboxRequest(Appcontroller.getPref().getString("userid", ""));
            }
        };
        //Retry policy for timeouts
        inboxviewRequest.setRetryPolicy(new DefaultRetryPolicy(
                6000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES + 3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT + 0.5f));
        // The retry policy is set before queueing. With Volley's defaults it allows 1 + 3 = 4
        // retries with a backoff multiplier of 1 + 0.5 = 1.5, and each retry adds 1.5 times the
        // last timeout. That gives 6000, 15000, 37500, 93750 and then 234375 ms over five attempts
        // before a timeout reaches the error listener.
        VolleySingleton.getInstance().addToRequestQueue(context, inboxviewRequest, "inbox");

    }

    /**
     * Runs at the start of each load; any exception from the view is swallowed so the request is
     * still sent.
     */
    private void loaderVisible() {
        //Progress Dialog
        try {
            mainProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Called from both network callbacks; exceptions are swallowed so the rest of each callback
     * still runs.
     */
    private void loaderGone() {
        //Progress Dialog
        try {
            mainProgress.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }
}
