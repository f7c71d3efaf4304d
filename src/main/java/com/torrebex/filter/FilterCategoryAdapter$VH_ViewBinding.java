/*
 * Binds the five row views of a FilterCategoryAdapter.VH from its item view and clears them again
 * on unbind; the constructor throws if any id is missing or has another view type.
 */
package com.torrebex.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class FilterCategoryAdapter$VH_ViewBinding implements Unbinder {
  private FilterCategoryAdapter.VH target;

  /**
   * Takes the row view explicitly because a view holder has no window; source is the inflated row
   * view that VH passes to ButterKnife.bind.
   */
  @UiThread
  public FilterCategoryAdapter$VH_ViewBinding(FilterCategoryAdapter.VH target, View source) {
    this.target = target;

    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.iv_category = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'iv_category'", ImageView.class);
    target.iv_category_selection = Utils.findRequiredViewAsType(source, R.id.iv_category_selection, "field 'iv_category_selection'", ImageView.class);
    target.cb_category = Utils.findRequiredViewAsType(source, R.id.cb_category, "field 'cb_category'", CheckBox.class);
    target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call; otherwise nulls the holder's fields so it holds
   * no row views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FilterCategoryAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_container = null;
    target.iv_category = null;
    target.iv_category_selection = null;
    target.cb_category = null;
    target.tv_category_name = null;
  }
}
