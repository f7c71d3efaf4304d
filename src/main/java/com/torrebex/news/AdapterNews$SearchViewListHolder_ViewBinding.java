/*
 * Connects one news row holder's card and its two text fields to the views inside an inflated row.
 * Unlike the activity bindings, it has only the constructor that takes an explicit source view,
 * the row passed in by the holder.
 */
package com.torrebex.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class AdapterNews$SearchViewListHolder_ViewBinding implements Unbinder {
  private AdapterNews.SearchViewListHolder target;

  @UiThread
  public AdapterNews$SearchViewListHolder_ViewBinding(AdapterNews.SearchViewListHolder target,
      View source) {
    this.target = target;

    // The IDs are looked up within the given row view only, so each holder gets its own row's
    // views.
    target.newsitem_mainParent = Utils.findRequiredViewAsType(source, R.id.newsitem_mainParent, "field 'newsitem_mainParent'", CardView.class);
    target.newsitem_nameTv = Utils.findRequiredViewAsType(source, R.id.newsitem_nameTv, "field 'newsitem_nameTv'", TextView.class);
    target.newsitem_descdetailTv = Utils.findRequiredViewAsType(source, R.id.newsitem_descdetailTv, "field 'newsitem_descdetailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterNews.SearchViewListHolder target = this.target;
    // Throws if unbind runs twice for the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsitem_mainParent = null;
    target.newsitem_nameTv = null;
    target.newsitem_descdetailTv = null;
  }
}
