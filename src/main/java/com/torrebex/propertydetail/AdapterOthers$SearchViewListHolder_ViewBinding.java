/*
 * Binds and clears the three views of one row holder in the string-list adapter. The constructor
 * looks up the name text, value text and check image by id under the row's view. unbind nulls them
 * and throws if the binding was already cleared.
 */
package com.torrebex.propertydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class AdapterOthers$SearchViewListHolder_ViewBinding implements Unbinder {
  private AdapterOthers.SearchViewListHolder target;

  @UiThread
  public AdapterOthers$SearchViewListHolder_ViewBinding(AdapterOthers.SearchViewListHolder target,
      View source) {
    this.target = target;

    target.itemsearchdetaildes_nameTv = Utils.findRequiredViewAsType(source, R.id.itemsearchdetaildes_nameTv, "field 'itemsearchdetaildes_nameTv'", TextView.class);
    target.itemsearchdetaildes_valueTv = Utils.findRequiredViewAsType(source, R.id.itemsearchdetaildes_valueTv, "field 'itemsearchdetaildes_valueTv'", TextView.class);
    // This check image is bound only here, not in the area-list holder, so the shared item layout
    // must contain this id for this holder to construct.
    target.itemsearchdetaildes_checkTv = Utils.findRequiredViewAsType(source, R.id.itemsearchdetaildes_checkTv, "field 'itemsearchdetaildes_checkTv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterOthers.SearchViewListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsearchdetaildes_nameTv = null;
    target.itemsearchdetaildes_valueTv = null;
    target.itemsearchdetaildes_checkTv = null;
  }
}
