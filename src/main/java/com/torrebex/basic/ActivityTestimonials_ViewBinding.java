/*
 * Connects the testimonials activity's toolbar back area, title, web view and progress bar fields
 * to views in its layout. unbind lets go of them and may be called only once.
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

public class ActivityTestimonials_ViewBinding implements Unbinder {
  private ActivityTestimonials target;

  /**
   * Searches the window's decor view, so binding before the content layout is set makes the
   * required lookups throw.
   */
  @UiThread
  public ActivityTestimonials_ViewBinding(ActivityTestimonials target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTestimonials_ViewBinding(ActivityTestimonials target, View source) {
    this.target = target;

    // Throws IllegalStateException with the quoted field name when an id is missing or its view is
    // not the expected class.
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.termsWebview = Utils.findRequiredViewAsType(source, R.id.terms_weview, "field 'termsWebview'", WebView.class);
    target.termsProgress = Utils.findRequiredViewAsType(source, R.id.terms_progress, "field 'termsProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTestimonials target = this.target;
    // Guards against double unbinding by throwing when target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the activity without view references, so later access to these fields gives null.
    target.backParent = null;
    target.titleTv = null;
    target.termsWebview = null;
    target.termsProgress = null;
  }
}
