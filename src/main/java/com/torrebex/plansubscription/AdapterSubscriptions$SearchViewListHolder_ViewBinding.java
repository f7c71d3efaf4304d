/*
 * Binds the six TextViews of one subscription row holder to views found by id in the row layout,
 * and clears them again on unbind. The constructor looks up each view and fails if one is missing
 * or is of the wrong type. unbind may run only once, since a second call finds no target and
 * throws.
 */
package com.torrebex.plansubscription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class AdapterSubscriptions$SearchViewListHolder_ViewBinding implements Unbinder {
  private AdapterSubscriptions.SearchViewListHolder target;

  @UiThread
  public AdapterSubscriptions$SearchViewListHolder_ViewBinding(
      AdapterSubscriptions.SearchViewListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not a TextView. The
    // quoted field name goes into that error message.
    target.planitem_costTv = Utils.findRequiredViewAsType(source, R.id.planitem_costTv, "field 'planitem_costTv'", TextView.class);
    target.planitem_durationTv = Utils.findRequiredViewAsType(source, R.id.planitem_durationTv, "field 'planitem_durationTv'", TextView.class);
    target.planitem_typeTv = Utils.findRequiredViewAsType(source, R.id.planitem_typeTv, "field 'planitem_typeTv'", TextView.class);
    target.planitem_statusTv = Utils.findRequiredViewAsType(source, R.id.planitem_statusTv, "field 'planitem_statusTv'", TextView.class);
    target.planitem_subdateTv = Utils.findRequiredViewAsType(source, R.id.planitem_subdateTv, "field 'planitem_subdateTv'", TextView.class);
    target.planitem_expirydateTv = Utils.findRequiredViewAsType(source, R.id.planitem_expirydateTv, "field 'planitem_expirydateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSubscriptions.SearchViewListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.planitem_costTv = null;
    target.planitem_durationTv = null;
    target.planitem_typeTv = null;
    target.planitem_statusTv = null;
    target.planitem_subdateTv = null;
    target.planitem_expirydateTv = null;
  }
}
