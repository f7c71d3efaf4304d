/*
 * Fetches a list of news items from a server and shows them in a scrolling list. onCreate binds
 * the views, warns with a snackbar when offline (the request still runs), sets the toolbar, then
 * calls loadNews. loadNews posts a Volley request, and its callback parses the JSON with Gson.
 * Depending on the response code it attaches an AdapterNews to the RecyclerView, reveals the
 * no-content view or shows a snackbar, and then hides the loader. Tapping the toolbar back button
 * finishes the screen with a slide animation.
 */
package com.torrebex.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.utils.Templates;
import com.torrebex.volley.VolleySingleton;

import java.util.Map;

public class ActivityNews extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    private VolleySingleton volleySingleton;
    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout backParent;
    @BindView(R.id.commontoolbar_titleTv)
    TextView titleTv;
    @BindView(R.id.news_mainProgress)
    RelativeLayout mainProgress;
    @BindView(R.id.news_recyclerView)
    RecyclerView newsList;
    @BindView(R.id.news_nocontentView)
    RelativeLayout noContentView;


    /**
     * Replaced by a new adapter on each successful load that has at least one item; it stays null
     * until then.
     */
    private AdapterNews adapternews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Must follow setContentView, because the bound fields are looked up in the layout
        // inflated there.
        ButterKnife.bind(this);
        context = this;

        // The offline check only warns; loadNews below still runs, and its error callback handles
        // the failed connection.
        if (!Templates.isInternetConnected(context)) {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), newsList, false, false);

        }
        manageView();
        loadNews();
    }


    private void manageView() {
        titleTv.setText(getString(R.string.heading_news));
        backParent.setOnClickListener(this);
    }

    public void loadNews() {
        // The loader is shown before the request is queued, and both the response and error
        // callbacks hide it again.
        loaderVisible();
        StringRequest newsRequest = new StringRequest(Request.Method.POST, "https://www.news-portal.example/api/information/newsList",
                response -> {

                    try {

                        // An empty body makes Gson return null, which skips every branch below and
                        // only hides the loader, while malformed JSON throws into the catch.
                        ResponseNews responseNews = Appcontroller.getGsonObject().fromJson(response, ResponseNews.class);
                        if (responseNews != null) {
                            // A null response code throws here. The catch below shows a generic
                            // message and the loader is still hidden.
                            if (responseNews.getResponsecode().equalsIgnoreCase("200")) {
                                // A "200" response with a null or empty list leaves the screen
                                // blank, because the no-content view is only shown for "202".
                                if (responseNews.getNews_list() != null && responseNews.getNews_list().size() > 0) {
                                    newsList.setLayoutManager(new LinearLayoutManager(context));
                                    adapternews = new AdapterNews(context, responseNews.getNews_list());
                                    newsList.setAdapter(adapternews);
                                }

                            } else if (responseNews.getResponsecode().equalsIgnoreCase("202")) {
                                noContentView.setVisibility(View.VISIBLE);
                            } else if (responseNews.getResponsecode().equalsIgnoreCase("201")) {
                                // For "201" the server's own status text is shown instead of a
                                // fixed message.
                                Templates.showSnackBar(context, responseNews.getStatus(), newsList, false, false);
                            } else {
                                Templates.showSnackBar(context, getString(R.string.somethingwrong), newsList, false, false);
                            }

                        }
                    } catch (Exception e) {
                        Templates.showSnackBar(context, getString(R.string.somethingwrong), newsList, false, false);
                    }
                    // Runs after every parsed branch and after the catch, so the loader is hidden
                    // whatever the outcome.
                    loaderGone();

                }, error -> {
            loaderGone();
            // Only timeouts and lost connections produce a toast, and any other Volley error just
            // hides the loader silently.
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                try {
                    Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }


        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The headers come from volleySingleton's setCommonHeader, which Volley calls each
                // time the request is sent.
                return volleySingleton.setCommonHeader();
            }

        };
        // The timeout is 6000 ms with up to 4 retries, and Volley grows it by timeout times 1.5
        // each retry: 6000, 15000, 37500, 93750, 234375 ms across the five attempts.
        newsRequest.setRetryPolicy(new DefaultRetryPolicy(6000,
                4, 1.5f));
        volleySingleton.getInstance().addToRequestQueue(context, newsRequest, "news");


    }

    /**
     * Any exception from the view call is swallowed, so a failed lookup never interrupts the
     * request flow. loaderGone below does the same.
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

    @Override
    public void onClick(View view) {

        // Only the toolbar back area is handled. overridePendingTransition right after finish
        // replaces the default exit animation with the slide.
        switch (view.getId()) {
            case R.id.commontoolbar_backparent:
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                break;
        }

    }
}
