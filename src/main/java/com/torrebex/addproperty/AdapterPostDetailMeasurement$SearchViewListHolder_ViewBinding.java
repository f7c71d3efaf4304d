/*
 * Binds the one name field of a measurement row holder from its item view and clears it again on
 * unbind.
 */
package com.torrebex.addproperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class AdapterPostDetailMeasurement$SearchViewListHolder_ViewBinding implements Unbinder {
  private AdapterPostDetailMeasurement.SearchViewListHolder target;

  @UiThread
  public AdapterPostDetailMeasurement$SearchViewListHolder_ViewBinding(AdapterPostDetailMeasurement.SearchViewListHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view is not an EditText, so after construction
    // the holder's field is set.
    target.postdetailitem_namefield = Utils.findRequiredViewAsType(source, R.id.postdetailitem_namefield, "field 'postdetailitem_namefield'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterPostDetailMeasurement.SearchViewListHolder target = this.target;
    // Unbinding twice throws; target is cleared first so this check catches the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postdetailitem_namefield = null;
  }
}
