/*
 * Fills FragmentNewProperty's view fields from a root view and clears them again. The constructor
 * looks up each required id and casts it to the field's type; unbind sets every field back to null
 * and detaches the fragment.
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

public class FragmentNewProperty_ViewBinding implements Unbinder {
  private FragmentNewProperty target;

  @UiThread
  public FragmentNewProperty_ViewBinding(FragmentNewProperty target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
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
    FragmentNewProperty target = this.target;
    // The target is cleared before the fields, so a second unbind throws.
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
