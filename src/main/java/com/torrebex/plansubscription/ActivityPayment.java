/*
 * Opens the subscription payment page for one service and property in a WebView, reusing the terms
 * layout and its view ids. After binding views and setting the title and back handling, onCreate
 * checks the connection. When online it builds a URL from the stored user id and the serviceid and
 * propertyid intent extras, then loads it through VolleySingleton.rewrite. When offline it only
 * shows a snackbar. The progress bar is shown before loading and hidden when a page finishes, or
 * by a background timer 80 seconds after a page starts, whichever comes first.
 */
package com.torrebex.plansubscription;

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
import com.torrebex.basic.Appcontroller;
import com.torrebex.utils.Templates;
import com.torrebex.volley.VolleySingleton;

public class ActivityPayment extends AppCompatActivity  implements View.OnClickListener{
    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout backParent;
    @BindView(R.id.commontoolbar_titleTv)
    TextView titleTv;
    @BindView(R.id.terms_weview)
    WebView termsWebview;
    @BindView(R.id.terms_progress)
    ProgressBar termsProgress;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        ButterKnife.bind(this);
        context=this;
        manageView();
        loadTermsAboutUsUrl();
    }

    private void manageView() {
        titleTv.setText(getString(R.string.heading_payment));
        backParent.setOnClickListener(this);
    }

    private void loadTermsAboutUsUrl() {
        if (Templates.isInternetConnected(context)) {
            try {
                // If the intent carries no extras, the exception is swallowed and no page loads. A
                // missing key gives null, which string concatenation writes into the URL as the
                // text "null".
                String serviceId = getIntent().getExtras().getString("serviceid");
                String propertyid = getIntent().getExtras().getString("propertyid");
                String url = "https://www.property-portal.example/service/subscribe/app?user="+Appcontroller.getPref()
                        .getString("userid", "")+"&subscribe=1&service_id="+serviceId+"&property_id="+propertyid;
                loadUrl(url);
            } catch (Exception c) {
            }
        } else {
            Templates.showSnackBar(context, getString(R.string.internet_noconnnection), termsWebview, false, false);
        }
    }

    private void loadUrl(String url){
        // Shown here and hidden by onPageFinished or by the timer started in onPageStarted.
        termsProgress.setVisibility(View.VISIBLE);
        termsWebview.getSettings().setJavaScriptEnabled(true);
        termsWebview.loadUrl(VolleySingleton.rewrite(url));
        termsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A new thread starts for every page start, including redirects. Each one sleeps
                // 80000 ms and then hides the bar; the finally block makes the hide run even when
                // the sleep is interrupted.
                Thread progressbarthread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(80000);
                        } catch (InterruptedException c) {
                            c.printStackTrace();
                        } finally {
                            // views may only be changed on the UI thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    termsProgress.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                });
                progressbarthread.start();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    // Hides the bar as soon as a page finishes, usually well before the 80-second
                    // timer, and swallows any exception from the view.
                    termsProgress.setVisibility(View.GONE);
                } catch (Exception c) {
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so it is the only case handled.
        switch (v.getId()){
            case R.id.commontoolbar_backparent:
                finish();
                overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
                break;
        }
    }
}
