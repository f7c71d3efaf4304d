/*
 * Fills the four toolbar and tab fields of ActivityInbox from its layout and can clear them again.
 * The one-argument constructor searches the activity's window decor view, so it only works after
 * the content view is set. Each lookup fails at once if its id is absent or the view has the wrong
 * type. unbind nulls the fields and throws if it is called a second time.
 */
package com.torrebex.inbox;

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

public class ActivityInbox_ViewBinding implements Unbinder {
  private ActivityInbox target;

  @UiThread
  public ActivityInbox_ViewBinding(ActivityInbox target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInbox_ViewBinding(ActivityInbox target, View source) {
    this.target = target;

    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.tabLayoutView = Utils.findRequiredViewAsType(source, R.id.inbox_tab, "field 'tabLayoutView'", TabLayout.class);
    target.viewPagerView = Utils.findRequiredViewAsType(source, R.id.inbox_tabpager, "field 'viewPagerView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityInbox target = this.target;
    // The cleared target is the only record that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backParent = null;
    target.titleTv = null;
    target.tabLayoutView = null;
    target.viewPagerView = null;
  }
}
