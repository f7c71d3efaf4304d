/*
 * Connects the privacy-policy activity's toolbar back area, title, web view and progress bar
 * fields to views in its layout. unbind releases them, and calling it twice throws.
 */
package com.torrebex.basic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class ActivityPrivacyPolicy_ViewBinding implements Unbinder {
  private ActivityPrivacyPolicy target;

  /**
   * The one-argument form searches the window's decor view, so the content view must be set before
   * this runs.
   */
  @UiThread
  public ActivityPrivacyPolicy_ViewBinding(ActivityPrivacyPolicy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPrivacyPolicy_ViewBinding(ActivityPrivacyPolicy target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw IllegalStateException carrying
    // the quoted field name, stopping binding at the first failure.
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.termsWebview = Utils.findRequiredViewAsType(source, R.id.terms_weview, "field 'termsWebview'", WebView.class);
    target.termsProgress = Utils.findRequiredViewAsType(source, R.id.terms_progress, "field 'termsProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPrivacyPolicy target = this.target;
    // Clearing target first guards the method: any repeat call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing these fields stops the activity from keeping its views alive once unbound.
    target.backParent = null;
    target.titleTv = null;
    target.termsWebview = null;
    target.termsProgress = null;
  }
}
