/*
 * Links the payment screen's toolbar views, WebView and progress bar to the activity's fields and
 * clears them again. The one-argument constructor looks the ids up under the window's decor view.
 * Each lookup fails if a view is missing or has the wrong type, and unbind nulls every field once.
 */
package com.torrebex.plansubscription;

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

public class ActivityPayment_ViewBinding implements Unbinder {
  private ActivityPayment target;

  @UiThread
  public ActivityPayment_ViewBinding(ActivityPayment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPayment_ViewBinding(ActivityPayment target, View source) {
    this.target = target;

    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    // The id is the terms layout's WebView, because the payment screen uses that layout.
    target.termsWebview = Utils.findRequiredViewAsType(source, R.id.terms_weview, "field 'termsWebview'", WebView.class);
    target.termsProgress = Utils.findRequiredViewAsType(source, R.id.terms_progress, "field 'termsProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPayment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind throw at the null check above.
    this.target = null;

    target.backParent = null;
    target.titleTv = null;
    target.termsWebview = null;
    target.termsProgress = null;
  }
}
