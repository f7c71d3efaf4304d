/*
 * Connects ActivityContactUs's toolbar fields to their views: the constructor looks each one up by
 * id and assigns it, and unbind sets them back to null. The one-argument constructor searches from
 * the window's decor view.
 */
package com.torrebex.contactus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class ActivityContactUs_ViewBinding implements Unbinder {
  private ActivityContactUs target;

  @UiThread
  public ActivityContactUs_ViewBinding(ActivityContactUs target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityContactUs_ViewBinding(ActivityContactUs target, View source) {
    this.target = target;

    // Throws if the view is missing or has a different type.
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityContactUs target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backParent = null;
    target.titleTv = null;
  }
}
