/*
 * Fills in the six views of an AdapterSearchDetailSimilar card holder: banner image, four text
 * fields and the card itself. The constructor finds each view by id in the card view, checks its
 * class and assigns it to the holder. unbind releases the holder and nulls every field. unbind is
 * allowed once per binding.
 */
package com.torrebex.propertydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class AdapterSearchDetailSimilar$SearchViewListHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. It is null after unbind, which is how a repeated
   * unbind is detected.
   */
  private AdapterSearchDetailSimilar.SearchViewListHolder target;

  @UiThread
  public AdapterSearchDetailSimilar$SearchViewListHolder_ViewBinding(
      AdapterSearchDetailSimilar.SearchViewListHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the inflated
    // card or the view is not of the requested class.
    target.searchdetailsimilaritem_bannerImg = Utils.findRequiredViewAsType(source, R.id.searchdetailsimilaritem_bannerImg, "field 'searchdetailsimilaritem_bannerImg'", ImageView.class);
    target.searchdetailsimilaritem_nameTv = Utils.findRequiredViewAsType(source, R.id.searchdetailsimilaritem_nameTv, "field 'searchdetailsimilaritem_nameTv'", TextView.class);
    target.searchdetailsimilaritem_descdetailTv = Utils.findRequiredViewAsType(source, R.id.searchdetailsimilaritem_descdetailTv, "field 'searchdetailsimilaritem_descdetailTv'", TextView.class);
    target.searchdetailsimilaritem_descareaTv = Utils.findRequiredViewAsType(source, R.id.searchdetailsimilaritem_descareaTv, "field 'searchdetailsimilaritem_descareaTv'", TextView.class);
    target.searchdetailsimilaritem_priceTv = Utils.findRequiredViewAsType(source, R.id.searchdetailsimilaritem_priceTv, "field 'searchdetailsimilaritem_priceTv'", TextView.class);
    target.searchdetailsimilaritem_mainParent = Utils.findRequiredViewAsType(source, R.id.searchdetailsimilaritem_mainParent, "field 'searchdetailsimilaritem_mainParent'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSearchDetailSimilar.SearchViewListHolder target = this.target;
    // Throws on a second unbind rather than clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the card's views alive after unbinding.
    target.searchdetailsimilaritem_bannerImg = null;
    target.searchdetailsimilaritem_nameTv = null;
    target.searchdetailsimilaritem_descdetailTv = null;
    target.searchdetailsimilaritem_descareaTv = null;
    target.searchdetailsimilaritem_priceTv = null;
    target.searchdetailsimilaritem_mainParent = null;
  }
}
