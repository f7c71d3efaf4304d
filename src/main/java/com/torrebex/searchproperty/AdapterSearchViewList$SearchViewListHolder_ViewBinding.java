/*
 * Connects the row holder's view fields to views in one inflated search-result row and later
 * clears them. The constructor finds each view by id in the row's root and casts it to the field's
 * type, failing at once with the quoted field name if an id is missing or of another type. unbind
 * releases the holder and nulls each field it set, and works once per binding object.
 */
package com.torrebex.searchproperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class AdapterSearchViewList$SearchViewListHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null by unbind, and a null here marks the binding as
   * already cleared.
   */
  private AdapterSearchViewList.SearchViewListHolder target;

  /**
   * Must run on the UI thread; source is the row root that the holder wraps, so every id below
   * must exist inside that one row layout.
   */
  @UiThread
  public AdapterSearchViewList$SearchViewListHolder_ViewBinding(
      AdapterSearchViewList.SearchViewListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent, so
    // a layout change that drops a view fails here rather than later in binding.
    target.searchlistitem_nameTv = Utils.findRequiredViewAsType(source, R.id.searchlistitem_nameTv, "field 'searchlistitem_nameTv'", TextView.class);
    target.searchlistitem_typeTv = Utils.findRequiredViewAsType(source, R.id.searchlistitem_typeTv, "field 'searchlistitem_typeTv'", TextView.class);
    target.searchlistitem_descdetailTv = Utils.findRequiredViewAsType(source, R.id.searchlistitem_descdetailTv, "field 'searchlistitem_descdetailTv'", TextView.class);
    target.searchlistitem_descareaTv = Utils.findRequiredViewAsType(source, R.id.searchlistitem_descareaTv, "field 'searchlistitem_descareaTv'", TextView.class);
    target.searchlistitem_contactTv = Utils.findRequiredViewAsType(source, R.id.searchlistitem_contactTv, "field 'searchlistitem_contactTv'", TextView.class);
    target.searchlistitem_queryTv = Utils.findRequiredViewAsType(source, R.id.searchlistitem_queryTv, "field 'searchlistitem_queryTv'", TextView.class);
    target.searchlistitem_priceTv = Utils.findRequiredViewAsType(source, R.id.searchlistitem_priceTv, "field 'searchlistitem_priceTv'", TextView.class);
    target.searchlistitem_bedcountTv = Utils.findRequiredViewAsType(source, R.id.searchlistitem_bedcountTv, "field 'searchlistitem_bedcountTv'", TextView.class);
    target.searchlistitem_bathcountTv = Utils.findRequiredViewAsType(source, R.id.searchlistitem_bathcountTv, "field 'searchlistitem_bathcountTv'", TextView.class);
    target.searchlistitem_kitchencountTv = Utils.findRequiredViewAsType(source, R.id.searchlistitem_kitchencountTv, "field 'searchlistitem_kitchencountTv'", TextView.class);
    // The card root is also the tap target that opens the property details.
    target.searchlistitem_mainParent = Utils.findRequiredViewAsType(source, R.id.searchlistitem_mainParent, "field 'searchlistitem_mainParent'", CardView.class);
    target.searchlistitem_bedcountParent = Utils.findRequiredViewAsType(source, R.id.searchlistitem_bedcountParent, "field 'searchlistitem_bedcountParent'", LinearLayout.class);
    target.searchlistitem_bathcountParent = Utils.findRequiredViewAsType(source, R.id.searchlistitem_bathcountParent, "field 'searchlistitem_bathcountParent'", LinearLayout.class);
    // The featured, sold and verified badges are looked up here; the banner image is not, because
    // the holder constructor finds that view itself.
    target.featuredview = Utils.findRequiredViewAsType(source, R.id.featuredview, "field 'featuredview'", ImageView.class);
    target.searchsold = Utils.findRequiredViewAsType(source, R.id.searchsold, "field 'searchsold'", ImageView.class);
    target.searchverify = Utils.findRequiredViewAsType(source, R.id.searchverify, "field 'searchverify'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, so the clearing below still has
    // a holder to work on.
    AdapterSearchViewList.SearchViewListHolder target = this.target;
    // A second unbind call finds the field already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.searchlistitem_nameTv = null;
    target.searchlistitem_typeTv = null;
    target.searchlistitem_descdetailTv = null;
    target.searchlistitem_descareaTv = null;
    target.searchlistitem_contactTv = null;
    target.searchlistitem_queryTv = null;
    target.searchlistitem_priceTv = null;
    target.searchlistitem_bedcountTv = null;
    target.searchlistitem_bathcountTv = null;
    target.searchlistitem_kitchencountTv = null;
    target.searchlistitem_mainParent = null;
    target.searchlistitem_bedcountParent = null;
    target.searchlistitem_bathcountParent = null;
    target.featuredview = null;
    target.searchsold = null;
    target.searchverify = null;
  }
}
