/*
 * Connects an ActivityFilter to the views of its layout: the constructor looks up each widget the
 * filter screen uses by resource id and stores it in the matching field of the activity, and
 * unbind later sets all those fields back to null. Lookups run in field order and stop at the
 * first id that is absent or holds a view of another type, so the constructor either binds every
 * field or throws. Binding must happen after the layout is in place, and unbind may run only once
 * per binding.
 */
package com.torrebex.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;
import com.torrebex.customviews.chipview.ChipView;
import com.torrebex.customviews.rangebar.RangeSeekBar;

/**
 * Implements the ButterKnife Unbinder contract, so the caller keeps this object and calls unbind
 * when the activity's views should be released.
 */
public class ActivityFilter_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set once in the constructor and nulled by unbind, which is how
   * a second unbind is detected.
   */
  private ActivityFilter target;

  /**
   * Searches the whole window, starting at the decor view, so the activity's content view has to
   * be set before this runs or the required lookups fail.
   */
  @UiThread
  public ActivityFilter_ViewBinding(ActivityFilter target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings can be applied to a hierarchy other than the
   * window's; every id below must be found under source.
   */
  @UiThread
  public ActivityFilter_ViewBinding(ActivityFilter target, View source) {
    this.target = target;

    // Each call finds the view with the given id under source and casts it to the named class; the
    // quoted field description goes into the IllegalStateException thrown when the view is missing
    // or has the wrong type, so a layout change surfaces here with the field name.
    target.header_tv_title = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'header_tv_title'", TextView.class);
    target.rl_back_parent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'rl_back_parent'", RelativeLayout.class);
    target.rl_reset_parent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_resetTv, "field 'rl_reset_parent'", TextView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.filter_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.filter_noconnectionView, "field 'noConnectionView'", RelativeLayout.class);
    target.noConnectionRetryTV = Utils.findRequiredViewAsType(source, R.id.filter_noconnectionretryTv, "field 'noConnectionRetryTV'", TextView.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.filter_nocontentView, "field 'noContentView'", RelativeLayout.class);
    // The five ChipView fields use the app's own chip widget class, so their layout entries must
    // be that custom view for the cast to succeed.
    target.chip_layout_rooms = Utils.findRequiredViewAsType(source, R.id.chip_layout_rooms, "field 'chip_layout_rooms'", ChipView.class);
    target.chip_layout_furnished = Utils.findRequiredViewAsType(source, R.id.chip_layout_furnished, "field 'chip_layout_furnished'", ChipView.class);
    target.chip_layout_no_of_balconies = Utils.findRequiredViewAsType(source, R.id.chip_layout_no_of_balconies, "field 'chip_layout_no_of_balconies'", ChipView.class);
    target.chip_layout_bathrooms = Utils.findRequiredViewAsType(source, R.id.chip_layout_bathrooms, "field 'chip_layout_bathrooms'", ChipView.class);
    target.chip_layout_facing = Utils.findRequiredViewAsType(source, R.id.chip_layout_facing, "field 'chip_layout_facing'", ChipView.class);
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    target.ll_locational_advantages = Utils.findRequiredViewAsType(source, R.id.ll_locational_advantages, "field 'll_locational_advantages'", LinearLayout.class);
    target.ll_no_of_bathrooms = Utils.findRequiredViewAsType(source, R.id.ll_no_of_bathrooms, "field 'll_no_of_bathrooms'", LinearLayout.class);
    target.ll_rooms = Utils.findRequiredViewAsType(source, R.id.ll_rooms, "field 'll_rooms'", LinearLayout.class);
    target.ll_furnished = Utils.findRequiredViewAsType(source, R.id.ll_furnished, "field 'll_furnished'", LinearLayout.class);
    target.ll_possession = Utils.findRequiredViewAsType(source, R.id.ll_possession, "field 'll_possession'", LinearLayout.class);
    target.ll_no_of_balconies = Utils.findRequiredViewAsType(source, R.id.ll_no_of_balconies, "field 'll_no_of_balconies'", LinearLayout.class);
    target.ll_amenities = Utils.findRequiredViewAsType(source, R.id.ll_amenities, "field 'll_amenities'", LinearLayout.class);
    target.ll_facing = Utils.findRequiredViewAsType(source, R.id.ll_facing, "field 'll_facing'", LinearLayout.class);
    // The price range is bound both as a RangeSeekBar here and as paired min and max spinners
    // further down; all of these ids must exist in the same layout.
    target.priceSeekBar = Utils.findRequiredViewAsType(source, R.id.priceSeekBar, "field 'priceSeekBar'", RangeSeekBar.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    target.rv_sub_category = Utils.findRequiredViewAsType(source, R.id.rv_sub_category, "field 'rv_sub_category'", RecyclerView.class);
    target.rv_amenities = Utils.findRequiredViewAsType(source, R.id.rv_amenities, "field 'rv_amenities'", RecyclerView.class);
    target.rv_locational_advantages = Utils.findRequiredViewAsType(source, R.id.rv_locational_advantages, "field 'rv_locational_advantages'", RecyclerView.class);
    target.sp_possession_status = Utils.findRequiredViewAsType(source, R.id.sp_possession_status, "field 'sp_possession_status'", Spinner.class);
    target.fl_possession_status = Utils.findRequiredViewAsType(source, R.id.fl_possession_status, "field 'fl_possession_status'", FrameLayout.class);
    target.tv_possession_status = Utils.findRequiredViewAsType(source, R.id.tv_possession_status, "field 'tv_possession_status'", TextView.class);
    target.rg_sort_by_price = Utils.findRequiredViewAsType(source, R.id.rg_sort_by_price, "field 'rg_sort_by_price'", RadioGroup.class);
    target.rg_propertytype = Utils.findRequiredViewAsType(source, R.id.rg_propertytype, "field 'rg_propertytype'", RadioGroup.class);
    target.rg_propertytype_advtype = Utils.findRequiredViewAsType(source, R.id.rg_propertytype_advtype, "field 'rg_propertytype_advtype'", RadioGroup.class);
    target.ll_body = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'll_body'", LinearLayout.class);
    target.fl_min_price = Utils.findRequiredViewAsType(source, R.id.fl_min_price, "field 'fl_min_price'", FrameLayout.class);
    target.tv_min_price = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tv_min_price'", TextView.class);
    target.sp_min_price = Utils.findRequiredViewAsType(source, R.id.sp_min_price, "field 'sp_min_price'", Spinner.class);
    target.fl_max_price = Utils.findRequiredViewAsType(source, R.id.fl_max_price, "field 'fl_max_price'", FrameLayout.class);
    target.tv_max_price = Utils.findRequiredViewAsType(source, R.id.tv_max_price, "field 'tv_max_price'", TextView.class);
    target.sp_max_price = Utils.findRequiredViewAsType(source, R.id.sp_max_price, "field 'sp_max_price'", Spinner.class);
    target.filter_applybtn = Utils.findRequiredViewAsType(source, R.id.filter_applybtn, "field 'filter_applybtn'", Button.class);
    // areamin and areamax are bound as EditText, unlike the price bounds, which use Spinner.
    target.areamin = Utils.findRequiredViewAsType(source, R.id.areamin, "field 'areamin'", EditText.class);
    target.areamax = Utils.findRequiredViewAsType(source, R.id.areamax, "field 'areamax'", EditText.class);
    // The last lookup binds a CheckBox; if any earlier lookup throws, this and the other later
    // fields stay unassigned.
    target.rbtn_soldout = Utils.findRequiredViewAsType(source, R.id.rbtn_soldout, "field 'rbtn_soldout'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFilter target = this.target;
    // A second call, or a call after the target was already cleared, ends here with an exception
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent; the local copy is still used to null the
    // activity's fields below.
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity keeps no references to
    // views after unbinding; a field added to the constructor needs a matching line in this list.
    target.header_tv_title = null;
    target.rl_back_parent = null;
    target.rl_reset_parent = null;
    target.mainProgress = null;
    target.noConnectionView = null;
    target.noConnectionRetryTV = null;
    target.noContentView = null;
    target.chip_layout_rooms = null;
    target.chip_layout_furnished = null;
    target.chip_layout_no_of_balconies = null;
    target.chip_layout_bathrooms = null;
    target.chip_layout_facing = null;
    target.ll_category = null;
    target.ll_locational_advantages = null;
    target.ll_no_of_bathrooms = null;
    target.ll_rooms = null;
    target.ll_furnished = null;
    target.ll_possession = null;
    target.ll_no_of_balconies = null;
    target.ll_amenities = null;
    target.ll_facing = null;
    target.priceSeekBar = null;
    target.rv_category = null;
    target.rv_sub_category = null;
    target.rv_amenities = null;
    target.rv_locational_advantages = null;
    target.sp_possession_status = null;
    target.fl_possession_status = null;
    target.tv_possession_status = null;
    target.rg_sort_by_price = null;
    target.rg_propertytype = null;
    target.rg_propertytype_advtype = null;
    target.ll_body = null;
    target.fl_min_price = null;
    target.tv_min_price = null;
    target.sp_min_price = null;
    target.fl_max_price = null;
    target.tv_max_price = null;
    target.sp_max_price = null;
    target.filter_applybtn = null;
    target.areamin = null;
    target.areamax = null;
    target.rbtn_soldout = null;
  }
}
