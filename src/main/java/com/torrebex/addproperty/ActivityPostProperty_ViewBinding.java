/*
 * Looks up the activity's toolbar, tab strip, pager, no-connection and progress views in one root
 * view and stores each in the matching field of the activity, then nulls those fields again on
 * unbind. The one-argument constructor uses the window's decor view as that root, and a binding
 * can be unbound only once.
 */
package com.torrebex.addproperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class ActivityPostProperty_ViewBinding implements Unbinder {
  private ActivityPostProperty target;

  @UiThread
  public ActivityPostProperty_ViewBinding(ActivityPostProperty target) {
    // Delegates with the window's decor view, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPostProperty_ViewBinding(ActivityPostProperty target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class; the quoted
    // field name only feeds that error message.
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.tabLayoutView = Utils.findRequiredViewAsType(source, R.id.postproperty_tab, "field 'tabLayoutView'", TabLayout.class);
    target.viewPagerView = Utils.findRequiredViewAsType(source, R.id.postproperty_tabpager, "field 'viewPagerView'", ViewPager.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.postproperty_noconnectionView, "field 'noConnectionView'", RelativeLayout.class);
    target.noConnectionRetry = Utils.findRequiredViewAsType(source, R.id.postproperty_noconnectionretryTv, "field 'noConnectionRetry'", TextView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.propertydetail_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.tvProgressText = Utils.findRequiredViewAsType(source, R.id.postproperty_progresstext, "field 'tvProgressText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPostProperty target = this.target;
    // A second unbind fails here instead of touching an activity this binding no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the binding single-use, since any later call hits
    // the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.backParent = null;
    target.titleTv = null;
    target.tabLayoutView = null;
    target.viewPagerView = null;
    target.noConnectionView = null;
    target.noConnectionRetry = null;
    target.mainProgress = null;
    target.tvProgressText = null;
  }
}
