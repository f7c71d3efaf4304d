/*
 * Connects the FAQ activity's back area, title, web view and progress bar fields to views in its
 * layout. unbind releases them and throws on a second call.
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

public class ActivityFaq_ViewBinding implements Unbinder {
  private ActivityFaq target;

  /**
   * Delegates with the decor view as root, which only contains the four ids once the content
   * layout has been set.
   */
  @UiThread
  public ActivityFaq_ViewBinding(ActivityFaq target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFaq_ViewBinding(ActivityFaq target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when an id is missing
    // or its view has another type, so a layout change surfaces here.
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.termsWebview = Utils.findRequiredViewAsType(source, R.id.terms_weview, "field 'termsWebview'", WebView.class);
    target.termsProgress = Utils.findRequiredViewAsType(source, R.id.terms_progress, "field 'termsProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFaq target = this.target;
    // target doubles as the already-unbound marker: null means the fields were cleared before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references; code touching these fields later sees
    // null.
    target.backParent = null;
    target.titleTv = null;
    target.termsWebview = null;
    target.termsProgress = null;
  }
}
