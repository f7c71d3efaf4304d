/*
 * Fills one reason row's three view fields from the row's root view and sets them to null on
 * unbind. The target reference is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.torrebex.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class AdapterReason$SearchViewListHolder_ViewBinding implements Unbinder {
  private AdapterReason.SearchViewListHolder target;

  @UiThread
  public AdapterReason$SearchViewListHolder_ViewBinding(AdapterReason.SearchViewListHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the item_reasonlist layout lacks the id or the view is of
    // another class.
    target.itemreason_parentView = Utils.findRequiredViewAsType(source, R.id.itemreason_parentView, "field 'itemreason_parentView'", LinearLayout.class);
    target.itemreason_titleTV = Utils.findRequiredViewAsType(source, R.id.itemreason_titleTV, "field 'itemreason_titleTV'", TextView.class);
    target.itemreason_selectionRadio = Utils.findRequiredViewAsType(source, R.id.itemreason_selectionRadio, "field 'itemreason_selectionRadio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterReason.SearchViewListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemreason_parentView = null;
    target.itemreason_titleTV = null;
    target.itemreason_selectionRadio = null;
  }
}
