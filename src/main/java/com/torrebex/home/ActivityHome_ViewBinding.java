/*
 * Wires ActivityHome's view fields to their layout views by id and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup fails at once if the id is absent or the view has another type, naming
 * the field in the message. unbind nulls every field and may run only once.
 */
package com.torrebex.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class ActivityHome_ViewBinding implements Unbinder {
  private ActivityHome target;

  @UiThread
  public ActivityHome_ViewBinding(ActivityHome target) {
    // The decor view is the window's top view, so every id in the activity's layout is reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHome_ViewBinding(ActivityHome target, View source) {
    this.target = target;

    // The string argument only names the field in the error raised when the view is missing or of
    // another type.
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.home_searchTv, "field 'searchTv'", TextView.class);
    target.popularList = Utils.findRequiredViewAsType(source, R.id.home_popularList, "field 'popularList'", RecyclerView.class);
    target.spotlightList = Utils.findRequiredViewAsType(source, R.id.home_spostlightList, "field 'spotlightList'", RecyclerView.class);
    target.popularProgress = Utils.findRequiredViewAsType(source, R.id.home_popularProgress, "field 'popularProgress'", RelativeLayout.class);
    target.spotlightProgress = Utils.findRequiredViewAsType(source, R.id.home_spotlightProgress, "field 'spotlightProgress'", RelativeLayout.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.home_mainProgress, "field 'mainProgress'", RelativeLayout.class);
    target.menuParent = Utils.findRequiredViewAsType(source, R.id.home_menuParent, "field 'menuParent'", RelativeLayout.class);
    target.tv_manage_properties = Utils.findRequiredViewAsType(source, R.id.tv_manage_properties, "field 'tv_manage_properties'", TextView.class);
    target.mainParent = Utils.findRequiredViewAsType(source, R.id.home_mainParent, "field 'mainParent'", RelativeLayout.class);
    target.headerParent = Utils.findRequiredViewAsType(source, R.id.home_headerParent, "field 'headerParent'", RelativeLayout.class);
    target.searchParent = Utils.findRequiredViewAsType(source, R.id.home_searchParent, "field 'searchParent'", LinearLayout.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.home_noconnectionView, "field 'noContentView'", RelativeLayout.class);
    target.retryTv = Utils.findRequiredViewAsType(source, R.id.home_noconnectionretryTv, "field 'retryTv'", TextView.class);
    target.home_nopopular = Utils.findRequiredViewAsType(source, R.id.home_nopopular, "field 'home_nopopular'", TextView.class);
    target.home_nospotlight = Utils.findRequiredViewAsType(source, R.id.home_nospotlight, "field 'home_nospotlight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHome target = this.target;
    // A second unbind throws rather than silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so the activity no longer
    // holds them through these fields.
    target.searchTv = null;
    target.popularList = null;
    target.spotlightList = null;
    target.popularProgress = null;
    target.spotlightProgress = null;
    target.mainProgress = null;
    target.menuParent = null;
    target.tv_manage_properties = null;
    target.mainParent = null;
    target.headerParent = null;
    target.searchParent = null;
    target.noContentView = null;
    target.retryTv = null;
    target.home_nopopular = null;
    target.home_nospotlight = null;
  }
}
