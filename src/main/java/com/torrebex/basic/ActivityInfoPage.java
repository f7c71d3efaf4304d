/*
 * Shows one of the app's information pages: a subclass supplies a title string resource and a page
 * address through the constructor, and onCreate binds the shared toolbar and WebView layout, shows
 * the title and loads the address after passing it through VolleySingleton.rewrite. Loading runs
 * only when Templates reports a connection. The progress bar is shown before the load and hidden
 * when the WebView reports the page finished, and a load error or a missing connection is reported
 * with a snackbar. The toolbar's back area closes the page with a slide-out animation.
 */
package com.torrebex.basic;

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
import com.torrebex.volley.VolleySingleton;

/**
 * Base of the information pages (about us, FAQ, privacy policy, terms, testimonials): shows the
 * page's title and loads its page from the server in a WebView, with a progress bar while it loads.
 */
abstract class ActivityInfoPage extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout backParent;
    @BindView(R.id.commontoolbar_titleTv)
    TextView titleTv;
    @BindView(R.id.terms_weview)
    WebView termsWebview;
    @BindView(R.id.terms_progress)
    ProgressBar termsProgress;

    /**
     * Fixed per subclass, so each information page differs only in these two values.
     */
    private final int titleRes;
    private final String pageUrl;

    ActivityInfoPage(int titleRes, String pageUrl) {
        this.titleRes = titleRes;
        this.pageUrl = pageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        // Binding must follow setContentView, since the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        titleTv.setText(getString(titleRes));
        backParent.setOnClickListener(this);
        loadTermsAboutUsUrl(VolleySingleton.rewrite(pageUrl));
    }

    private void loadTermsAboutUsUrl(String url) {
        // When offline, nothing is loaded and only a snackbar is shown.
        if (Templates.isInternetConnected(this)) {
            termsProgress.setVisibility(View.VISIBLE);
            // JavaScript is turned on before the load so the page's scripts can run.
            termsWebview.getSettings().setJavaScriptEnabled(true);
            termsWebview.loadUrl(url);
            termsWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    termsProgress.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only onPageFinished hides the progress bar; this handler just reports the
                    // failure.
                    Templates.showSnackBar(ActivityInfoPage.this, getString(R.string.terms_failedtoload), termsWebview, false, false);
                }
            });
        } else {
            Templates.showSnackBar(this, getString(R.string.internet_noconnnection), termsWebview, false, false);
        }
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
