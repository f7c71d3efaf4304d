/*
 * Connects ActivityNewsDetail's annotated fields to the views in its layout. The constructors find
 * each view by ID and assign it to the activity's field, and unbind later sets those fields back
 * to null.
 */
package com.torrebex.news;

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

public class ActivityNewsDetail_ViewBinding implements Unbinder {
  private ActivityNewsDetail target;

  @UiThread
  public ActivityNewsDetail_ViewBinding(ActivityNewsDetail target) {
    // The one-argument form searches the activity's whole window, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewsDetail_ViewBinding(ActivityNewsDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with this ID is missing or has a different type,
    // and the quoted field name appears in that error.
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.termsWebview = Utils.findRequiredViewAsType(source, R.id.terms_weview, "field 'termsWebview'", WebView.class);
    target.termsProgress = Utils.findRequiredViewAsType(source, R.id.terms_progress, "field 'termsProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNewsDetail target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backParent = null;
    target.titleTv = null;
    target.termsWebview = null;
    target.termsProgress = null;
  }
}
