/*
 * Connects one search grid row's views to the fields of an
 * AdapterSearchViewGrid.SearchViewListHolder, and later disconnects them. The constructor looks up
 * each of the fifteen views by resource id inside the given source view and assigns it to the
 * matching holder field. unbind then nulls the stored holder and every field. The stored holder
 * reference is the only state, and it makes the order strict: bind once through the constructor,
 * then unbind at most once.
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

public class AdapterSearchViewGrid$SearchViewListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It is set in the constructor and nulled by unbind, which
   * treats null as the sign that the bindings are already cleared.
   */
  private AdapterSearchViewGrid.SearchViewListHolder target;

  @UiThread
  public AdapterSearchViewGrid$SearchViewListHolder_ViewBinding(
      AdapterSearchViewGrid.SearchViewListHolder target, View source) {
    this.target = target;

    // Each lookup must find the id under source, and the view must be of the given class;
    // otherwise the call throws with the quoted field name in its message. A missing or retyped
    // layout view therefore fails here, not at a later use.
    target.searchgriditem_bannerImg = Utils.findRequiredViewAsType(source, R.id.searchgriditem_bannerImg, "field 'searchgriditem_bannerImg'", ImageView.class);
    target.searchgriditem_nameTv = Utils.findRequiredViewAsType(source, R.id.searchgriditem_nameTv, "field 'searchgriditem_nameTv'", TextView.class);
    target.searchgriditem_typeTv = Utils.findRequiredViewAsType(source, R.id.searchgriditem_typeTv, "field 'searchgriditem_typeTv'", TextView.class);
    target.searchgriditem_descdetailTv = Utils.findRequiredViewAsType(source, R.id.searchgriditem_descdetailTv, "field 'searchgriditem_descdetailTv'", TextView.class);
    target.searchgriditem_descareaTv = Utils.findRequiredViewAsType(source, R.id.searchgriditem_descareaTv, "field 'searchgriditem_descareaTv'", TextView.class);
    target.searchgriditem_contactImg = Utils.findRequiredViewAsType(source, R.id.searchgriditem_contactImg, "field 'searchgriditem_contactImg'", ImageView.class);
    target.searchgriditem_queryImg = Utils.findRequiredViewAsType(source, R.id.searchgriditem_queryImg, "field 'searchgriditem_queryImg'", ImageView.class);
    target.searchgriditem_priceTv = Utils.findRequiredViewAsType(source, R.id.searchgriditem_priceTv, "field 'searchgriditem_priceTv'", TextView.class);
    target.searchgriditem_bedcountTv = Utils.findRequiredViewAsType(source, R.id.searchgriditem_bedcountTv, "field 'searchgriditem_bedcountTv'", TextView.class);
    target.searchgriditem_bathcountTv = Utils.findRequiredViewAsType(source, R.id.searchgriditem_bathcountTv, "field 'searchgriditem_bathcountTv'", TextView.class);
    target.searchgriditem_kitchencountTv = Utils.findRequiredViewAsType(source, R.id.searchgriditem_kitchencountTv, "field 'searchgriditem_kitchencountTv'", TextView.class);
    target.searchgriditem_mainParent = Utils.findRequiredViewAsType(source, R.id.searchgriditem_mainParent, "field 'searchgriditem_mainParent'", CardView.class);
    // The bed and bath groups are bound as LinearLayout containers so the adapter can hide a whole
    // group, while the count TextViews above carry only the numbers.
    target.searchgriditem_bedcountParent = Utils.findRequiredViewAsType(source, R.id.searchgriditem_bedcountParent, "field 'searchgriditem_bedcountParent'", LinearLayout.class);
    target.searchgriditem_bathparentTv = Utils.findRequiredViewAsType(source, R.id.searchgriditem_bathparentTv, "field 'searchgriditem_bathparentTv'", LinearLayout.class);
    target.featuredview = Utils.findRequiredViewAsType(source, R.id.featuredview, "field 'featuredview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSearchViewGrid.SearchViewListHolder target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from here on the binding keeps no reference to the holder.
    this.target = null;

    target.searchgriditem_bannerImg = null;
    target.searchgriditem_nameTv = null;
    target.searchgriditem_typeTv = null;
    target.searchgriditem_descdetailTv = null;
    target.searchgriditem_descareaTv = null;
    target.searchgriditem_contactImg = null;
    target.searchgriditem_queryImg = null;
    target.searchgriditem_priceTv = null;
    target.searchgriditem_bedcountTv = null;
    target.searchgriditem_bathcountTv = null;
    target.searchgriditem_kitchencountTv = null;
    target.searchgriditem_mainParent = null;
    target.searchgriditem_bedcountParent = null;
    target.searchgriditem_bathparentTv = null;
    target.featuredview = null;
  }
}
