/*
 * Binds and clears the three views of one area-list row holder. The constructor looks up each view
 * by id under the row's view and assigns it to the holder. unbind nulls the views again and throws
 * if it is called a second time.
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

public class AdapterAreaDetailDesc$SearchViewListHolder_ViewBinding implements Unbinder {
  private AdapterAreaDetailDesc.SearchViewListHolder target;

  @UiThread
  public AdapterAreaDetailDesc$SearchViewListHolder_ViewBinding(AdapterAreaDetailDesc.SearchViewListHolder target,
      View source) {
    this.target = target;

    // These lookups are required, so inflating a row layout that lacks any of these ids makes the
    // holder constructor throw.
    target.itemsearchdetaildes_nameTv = Utils.findRequiredViewAsType(source, R.id.itemsearchdetaildes_nameTv, "field 'itemsearchdetaildes_nameTv'", TextView.class);
    target.itemsearchdetaildes_valueTv = Utils.findRequiredViewAsType(source, R.id.itemsearchdetaildes_valueTv, "field 'itemsearchdetaildes_valueTv'", TextView.class);
    target.itemsearchdetaildes_mainView = Utils.findRequiredViewAsType(source, R.id.itemsearchdetaildes_mainView, "field 'itemsearchdetaildes_mainView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target first is what makes a second unbind throw.
    AdapterAreaDetailDesc.SearchViewListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsearchdetaildes_nameTv = null;
    target.itemsearchdetaildes_valueTv = null;
    target.itemsearchdetaildes_mainView = null;
  }
}
