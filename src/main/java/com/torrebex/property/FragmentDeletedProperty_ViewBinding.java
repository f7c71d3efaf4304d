/*
 * Connects each @BindView field of the fragment to its view in the inflated layout and releases
 * those links again. The constructor looks up every id inside the source view and stores the typed
 * view in the matching field; unbind sets those same fields to null. A second unbind call throws.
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

public class FragmentDeletedProperty_ViewBinding implements Unbinder {
  private FragmentDeletedProperty target;

  @UiThread
  public FragmentDeletedProperty_ViewBinding(FragmentDeletedProperty target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or the view has a different type.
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
    FragmentDeletedProperty target = this.target;
    // The target is cleared before its fields, so a second call reaches this check and throws
    // instead of nulling the fields again.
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
