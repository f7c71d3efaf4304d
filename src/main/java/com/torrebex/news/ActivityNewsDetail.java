/*
 * Shows one news article's web page, taking its URL from the "newsdata" extra that AdapterNews
 * puts in the launching intent. onCreate binds the views and sets the title, then loads the page
 * only when a connection is present and otherwise shows a snackbar. A WebViewClient shows a
 * progress bar while the page loads, hides it when loading finishes, and reports load errors with
 * a snackbar. The back button finishes with a slide animation.
 */
package com.torrebex.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;
import com.torrebex.utils.Templates;

public class ActivityNewsDetail extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout backParent;
    @BindView(R.id.commontoolbar_titleTv)
    TextView titleTv;
    @BindView(R.id.terms_weview)
    WebView termsWebview;
    @BindView(R.id.terms_progress)
    ProgressBar termsProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        ButterKnife.bind(this);
        context = this;
        // An empty string arrives here when the tapped item had no link.
        String url = getIntent().getExtras().getString("newsdata");
        manageView();
        loadTermsAboutUsUrl(url);


    }

    private void manageView() {
        titleTv.setText(getString(R.string.heading_newsdetail));
        backParent.setOnClickListener(this);
    }

    private void loadTermsAboutUsUrl(String url) {
        // When offline, nothing is loaded and the progress bar stays hidden.
        if (Templates.isInternetConnected(context)) {
            loadUrl(url);
        } else {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), termsWebview, false, false);
        }
    }

    private void loadUrl(String url) {
        termsProgress.setVisibility(View.VISIBLE);
        // JavaScript is switched on before loading, so scripts on the article page can run.
        termsWebview.getSettings().setJavaScriptEnabled(true);
        termsWebview.loadUrl(url);
        termsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // hide the progress bar after 80 seconds at the latest
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Thread.sleep(80000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {

                            // Views may only be touched on the UI thread, so the hide is posted
                            // there. Because it sits in finally, it runs even if the sleep is
                            // interrupted.
                            runOnUiThread(() -> termsProgress.setVisibility(View.GONE));

                        }
                    }
                }).start();
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // hide the progress bar once the URL has loaded
                super.onPageFinished(view, url);
                termsProgress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The error callback can fire for any failed resource on the page, not only the
                // main document, and each failure shows the snackbar.
                Templates.showSnackBar(context, getString(R.string.terms_failedtoload), termsWebview, false, false);
            }
        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.commontoolbar_backparent:
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                break;
        }

    }
}
