/*
 * Connects the terms-and-conditions activity's toolbar back area, title, web view and progress bar
 * fields to views in its layout. unbind detaches them once, and a repeat call throws.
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

public class ActivityTermsCondition_ViewBinding implements Unbinder {
  private ActivityTermsCondition target;

  /**
   * Takes the decor view of the activity's window as the lookup root, so the layout must already
   * be inflated into it.
   */
  @UiThread
  public ActivityTermsCondition_ViewBinding(ActivityTermsCondition target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTermsCondition_ViewBinding(ActivityTermsCondition target, View source) {
    this.target = target;

    // Any absent id or mismatched view class throws IllegalStateException here, naming the quoted
    // field, before the later fields are assigned.
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.termsWebview = Utils.findRequiredViewAsType(source, R.id.terms_weview, "field 'termsWebview'", WebView.class);
    target.termsProgress = Utils.findRequiredViewAsType(source, R.id.terms_progress, "field 'termsProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so target can be nulled first and still be used for clearing the
    // fields below.
    ActivityTermsCondition target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's four view fields are reset to null so the views are no longer held after
    // unbinding.
    target.backParent = null;
    target.titleTv = null;
    target.termsWebview = null;
    target.termsProgress = null;
  }
}
