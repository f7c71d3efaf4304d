/*
 * Fills in the three views of an AdapterSearchDetailDesc row holder. The constructor looks each
 * view up by id inside the given row view, checks that it has the expected class, and stores it in
 * the holder's field. unbind nulls those fields again. The binding keeps a reference to its holder
 * until unbind runs, and unbind may run only once.
 */
package com.torrebex.propertydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class AdapterSearchDetailDesc$SearchViewListHolder_ViewBinding implements Unbinder {
  private AdapterSearchDetailDesc.SearchViewListHolder target;

  @UiThread
  public AdapterSearchDetailDesc$SearchViewListHolder_ViewBinding(AdapterSearchDetailDesc.SearchViewListHolder target,
      View source) {
    this.target = target;

    target.itemsearchdetaildes_nameTv = Utils.findRequiredViewAsType(source, R.id.itemsearchdetaildes_nameTv, "field 'itemsearchdetaildes_nameTv'", TextView.class);
    target.itemsearchdetaildes_valueTv = Utils.findRequiredViewAsType(source, R.id.itemsearchdetaildes_valueTv, "field 'itemsearchdetaildes_valueTv'", TextView.class);
    target.itemsearchdetaildes_mainView = Utils.findRequiredViewAsType(source, R.id.itemsearchdetaildes_mainView, "field 'itemsearchdetaildes_mainView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSearchDetailDesc.SearchViewListHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind call fails at the
    // check above.
    this.target = null;

    target.itemsearchdetaildes_nameTv = null;
    target.itemsearchdetaildes_valueTv = null;
    target.itemsearchdetaildes_mainView = null;
  }
}
