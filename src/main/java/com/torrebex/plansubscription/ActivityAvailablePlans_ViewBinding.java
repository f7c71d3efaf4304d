/*
 * Links the available-plans screen's toolbar views and progress overlay to the activity's fields
 * and clears them again. The one-argument constructor uses the window's decor view as the root.
 * Each lookup fails if the id is missing or has the wrong type.
 */
package com.torrebex.plansubscription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class ActivityAvailablePlans_ViewBinding implements Unbinder {
  private ActivityAvailablePlans target;

  @UiThread
  public ActivityAvailablePlans_ViewBinding(ActivityAvailablePlans target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAvailablePlans_ViewBinding(ActivityAvailablePlans target, View source) {
    this.target = target;

    // The quoted field name appears in the error message if the id is not found.
    target.rl_back_parent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'rl_back_parent'", RelativeLayout.class);
    target.header_tv_title = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'header_tv_title'", TextView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.availableplans_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAvailablePlans target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeat unbind fails the null check above and throws.
    this.target = null;

    target.rl_back_parent = null;
    target.header_tv_title = null;
    target.mainProgress = null;
  }
}
