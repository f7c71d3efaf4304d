/*
 * Fills a popular-property row holder's view fields from the row's view, and clears them on
 * unbind. There is no constructor taking only the holder: the caller must pass the row's root
 * view, which is where every id is looked up. Each lookup throws if the view is missing or of the
 * wrong type.
 */
package com.torrebex.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class AdapterPopular$SearchViewListHolder_ViewBinding implements Unbinder {
  private AdapterPopular.SearchViewListHolder target;

  @UiThread
  public AdapterPopular$SearchViewListHolder_ViewBinding(AdapterPopular.SearchViewListHolder target, View source) {
    this.target = target;

    target.popularitem_bannerImg = Utils.findRequiredViewAsType(source, R.id.popularitem_bannerImg, "field 'popularitem_bannerImg'", ImageView.class);
    target.popularitem_nameTv = Utils.findRequiredViewAsType(source, R.id.popularitem_nameTv, "field 'popularitem_nameTv'", TextView.class);
    target.popularitem_descdetailTv = Utils.findRequiredViewAsType(source, R.id.popularitem_descdetailTv, "field 'popularitem_descdetailTv'", TextView.class);
    target.popularitem_contactImg = Utils.findRequiredViewAsType(source, R.id.popularitem_contactImg, "field 'popularitem_contactImg'", ImageView.class);
    target.popularitem_queryImg = Utils.findRequiredViewAsType(source, R.id.popularitem_queryImg, "field 'popularitem_queryImg'", ImageView.class);
    target.popularitem_priceTv = Utils.findRequiredViewAsType(source, R.id.popularitem_priceTv, "field 'popularitem_priceTv'", TextView.class);
    target.popularitem_typeTv = Utils.findRequiredViewAsType(source, R.id.popularitem_typeTv, "field 'popularitem_typeTv'", TextView.class);
    // The row's root card is bound as CardView, so the item layout must use that type for this id
    // or binding fails.
    target.popularitem_mainParent = Utils.findRequiredViewAsType(source, R.id.popularitem_mainParent, "field 'popularitem_mainParent'", CardView.class);
    target.featuredview = Utils.findRequiredViewAsType(source, R.id.featuredview, "field 'featuredview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterPopular.SearchViewListHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the holder with no view references, and using one afterwards
    // gives a NullPointerException.
    target.popularitem_bannerImg = null;
    target.popularitem_nameTv = null;
    target.popularitem_descdetailTv = null;
    target.popularitem_contactImg = null;
    target.popularitem_queryImg = null;
    target.popularitem_priceTv = null;
    target.popularitem_typeTv = null;
    target.popularitem_mainParent = null;
    target.featuredview = null;
  }
}
