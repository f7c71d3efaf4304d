/*
 * Connects the about-us activity's toolbar back area, title, web view and progress bar fields to
 * views in its layout. unbind later clears those fields and can run only once.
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

public class ActivityAboutUs_ViewBinding implements Unbinder {
  private ActivityAboutUs target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * the required lookups below fail.
   */
  @UiThread
  public ActivityAboutUs_ViewBinding(ActivityAboutUs target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAboutUs_ViewBinding(ActivityAboutUs target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not the stated
    // class; the quoted field name appears in that message.
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.termsWebview = Utils.findRequiredViewAsType(source, R.id.terms_weview, "field 'termsWebview'", WebView.class);
    target.termsProgress = Utils.findRequiredViewAsType(source, R.id.terms_progress, "field 'termsProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAboutUs target = this.target;
    // A second unbind call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be released, and any later use of them fails instead
    // of touching stale views.
    target.backParent = null;
    target.titleTv = null;
    target.termsWebview = null;
    target.termsProgress = null;
  }
}
