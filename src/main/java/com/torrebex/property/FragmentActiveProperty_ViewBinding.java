/*
 * Fills the view fields of FragmentActiveProperty by looking up each id in the given root view,
 * and clears them again on unbind.
 */
package com.torrebex.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class FragmentActiveProperty_ViewBinding implements Unbinder {
  private FragmentActiveProperty target;

  /**
   * Each lookup throws with the field name when the id is missing from source or the view has
   * another type, so a layout that drops or changes one of these views fails here when binding.
   */
  @UiThread
  public FragmentActiveProperty_ViewBinding(FragmentActiveProperty target, View source) {
    this.target = target;

    target.rv_property_list = Utils.findRequiredViewAsType(source, R.id.rv_property_list, "field 'rv_property_list'", RecyclerView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.properties_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.rl_pagination_progress_bar = Utils.findRequiredViewAsType(source, R.id.rl_pagination, "field 'rl_pagination_progress_bar'", RelativeLayout.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.properties_noconnectionView, "field 'noConnectionView'", RelativeLayout.class);
    target.noConnectionRetryTV = Utils.findRequiredViewAsType(source, R.id.properties_noconnectionretryTv, "field 'noConnectionRetryTV'", TextView.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.propertiesfrag_nocontentView, "field 'noContentView'", RelativeLayout.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentActiveProperty target = this.target;
    // A second unbind throws. target is cleared before the fields, so afterwards the binding holds
    // no reference to the fragment and the fragment holds none to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_property_list = null;
    target.mainProgress = null;
    target.rl_pagination_progress_bar = null;
    target.noConnectionView = null;
    target.noConnectionRetryTV = null;
    target.noContentView = null;
    target.swiperefresh = null;
  }
}
