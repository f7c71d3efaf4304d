/*
 * Shows the messages the user has sent, with the same flow as FragmentInbox. onCreateView binds
 * the views, warns when offline, wires pull-to-refresh and calls loadSent. loadSent shows an
 * overlay, posts the stored user id through the shared Volley queue and parses the reply into
 * ResponseSentbox. Its response code then selects a new list adapter, the empty view, a snackbar
 * or a session-out. Unlike the inbox, this tab stores no unread count.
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

public class FragmentSentbox extends Fragment {
    /**
     * These fields are assigned by FragmentSentbox_ViewBinding during ButterKnife.bind in
     * onCreateView, so they cannot be private.
     */
    @BindView(R.id.sentbox_recyclerView)
    RecyclerView sentboxList;
    @BindView(R.id.sentbox_mainProgress)
    RelativeLayout mainProgress;
    @BindView(R.id.sentbox_nocontentView)
    RelativeLayout noContentView;
    @BindView(R.id.sentbox_refreshView)
    SwipeRefreshLayout sentbox_refreshView;
    /**
     * Captured in onCreateView; loadSent relies on it for the queue, the toasts and the adapter,
     * so it must not be called earlier.
     */
    private Context context;
    private AdapterInbox adapterInbox;
    private VolleySingleton volleySingleton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View root = inflater.inflate(R.layout.fragment_sentbox, container, false);
        ButterKnife.bind(this, root);
        // The snackbar below looks up inbox_tabpager in the host activity, the same anchor the
        // inbox tab uses.
        context = getActivity();
        // This only warns; loadSent still queues the request, and a no-connection error shows its
        // own toast.
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection),
                    getActivity().findViewById(R.id.inbox_tabpager), false, false);
        }
        manageView();
        loadSent();
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void manageView() {
        sentbox_refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped immediately so that only the overlay from loadSent
                // marks the load.
                sentbox_refreshView.setRefreshing(false);
                loadSent();
            }
        });

    }

    public void loadSent() {
        loaderVisible();
        // As a POST, the form fields from getParams form the body; headers and fields are computed
        // by Volley when the request is sent.
        final StringRequest sentboxRequest = new StringRequest(Request.Method.POST,
                "https://www.listings.example/api/users/sentbox",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // An empty body gives null; malformed JSON, or a null response code
                            // below, ends in the catch, which shows a generic message.
                            ResponseSentbox responseSentbox = Appcontroller.getGsonObject().fromJson(response, ResponseSentbox.class);
                            if (responseSentbox != null) {
                                if (responseSentbox.getResponsecode().equalsIgnoreCase("200")) {
                                    // A 200 whose list is null or empty leaves the screen
                                    // untouched, including any list shown earlier.
                                    if (responseSentbox.getSentbox_message() != null && responseSentbox.getSentbox_message().size() > 0) {
                                        noContentView.setVisibility(View.GONE);
                                        sentboxList.setLayoutManager(new LinearLayoutManager(context));
                                        // The true flag passed here is the only difference from
                                        // how FragmentInbox builds the same adapter.
                                        adapterInbox = new AdapterInbox(context, responseSentbox.getSentbox_message(), true);
                                        sentboxList.setAdapter(adapterInbox);
                                    }
                                } else if (responseSentbox.getResponsecode().equalsIgnoreCase("202")) {
                                    // Only a 202 shows the empty view; a 200 with messages hides
                                    // it again.
                                    noContentView.setVisibility(View.VISIBLE);
                                } else if (responseSentbox.getResponsecode().equalsIgnoreCase("201")) {
                                    Templates.showSnackBar(context, responseSentbox.getStatus(),
                                            getActivity().findViewById(R.id.inbox_tabpager), false, false);
                                } else if (responseSentbox.getResponsecode().equalsIgnoreCase("204")) {
                                    Templates.sessionOut((Activity) context, responseSentbox.getStatus());
                                } else {
                                    Templates.showSnackBar(context, getString(R.string.somethingwrong),
                                            getActivity().findViewById(R.id.inbox_tabpager), false, false);
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, context.getString(R.string.somethingwrong), Toast.LENGTH_LONG).show();
                        }
                        // Placed after the try/catch so the overlay is hidden on success and on
                        // any parsing failure alike.
                        loaderGone();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors other than timeout or no connection only hide the overlay and show
                // nothing.
                loaderGone();
                try {
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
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
                // The form fields are built with Requestsetup.inboxRequest, the same helper and
                // user id the inbox uses, with an empty id when none is stored.
                return Requestsetup.inboxRequest(Appcontroller.getPref().getString("userid", ""));
            }
        };
        // A 6000 ms first timeout with 4 retries and a 1.5 backoff multiplier (Volley defaults
        // plus 3 and plus 0.5) lets a slow server get five attempts. Those attempts grow to 234375
        // ms before the error listener runs.
        sentboxRequest.setRetryPolicy(new DefaultRetryPolicy(
                6000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES + 3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT + 0.5f));
        VolleySingleton.getInstance().addToRequestQueue(context, sentboxRequest, "sentbox");

    }

    /**
     * Any exception from changing the overlay's visibility is swallowed so the request is still
     * queued.
     */
    private void loaderVisible() {
        try {
            mainProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Failures are swallowed, so the remaining steps of each callback still run.
     */
    private void loaderGone() {
        try {
            mainProgress.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }
}
