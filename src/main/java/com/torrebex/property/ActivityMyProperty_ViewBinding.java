/*
 * Looks up each of ActivityMyProperty's nine bound views by id and assigns them to the activity's
 * fields, then sets them to null again on unbind. findRequiredViewAsType fails when a view is
 * absent or of the wrong class, and names the field in its message. A binding can be cleared only
 * once.
 */
package com.torrebex.property;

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

public class ActivityMyProperty_ViewBinding implements Unbinder {
  private ActivityMyProperty target;

  @UiThread
  public ActivityMyProperty_ViewBinding(ActivityMyProperty target) {
    // With no root view given, the search runs over the whole window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyProperty_ViewBinding(ActivityMyProperty target, View source) {
    this.target = target;

    target.rl_back_parent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'rl_back_parent'", RelativeLayout.class);
    target.header_tv_title = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'header_tv_title'", TextView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.properties_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.properties_noconnectionView, "field 'noConnectionView'", RelativeLayout.class);
    target.noConnectionRetryTV = Utils.findRequiredViewAsType(source, R.id.properties_noconnectionretryTv, "field 'noConnectionRetryTV'", TextView.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.properties_nocontentView, "field 'noContentView'", RelativeLayout.class);
    target.tabLayoutView = Utils.findRequiredViewAsType(source, R.id.my_property_tab, "field 'tabLayoutView'", TabLayout.class);
    target.viewPagerView = Utils.findRequiredViewAsType(source, R.id.my_property_tab_pager, "field 'viewPagerView'", ViewPager.class);
    target.postPropertyParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_addpropertyparent, "field 'postPropertyParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyProperty target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a call that fails part way still counts as
    // unbound.
    this.target = null;

    target.rl_back_parent = null;
    target.header_tv_title = null;
    target.mainProgress = null;
    target.noConnectionView = null;
    target.noConnectionRetryTV = null;
    target.noContentView = null;
    target.tabLayoutView = null;
    target.viewPagerView = null;
    target.postPropertyParent = null;
  }
}
