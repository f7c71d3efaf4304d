/*
 * Connects the property detail screen's view fields to views in its layout, and later clears them.
 * The one-argument constructor uses the activity window's decor view as the search root and hands
 * off to the two-argument constructor. That constructor assigns each field by id and expected
 * type, and unbind sets the same fields back to null. The activity's content view must already be
 * set when binding, because every lookup here is required and fails if its id is absent under the
 * root.
 */
package com.torrebex.propertydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Holds the bound activity only until unbind; a null target is how unbind tells that the bindings
 * were already cleared.
 */
public class ActivityPropertyDetails_ViewBinding implements Unbinder {
  private ActivityPropertyDetails target;

  @UiThread
  public ActivityPropertyDetails_ViewBinding(ActivityPropertyDetails target) {
    // The decor view is the top of the window's hierarchy, so every view placed by setContentView
    // is reachable from it. Calling this before the content view is set leaves the ids unresolved,
    // and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPropertyDetails_ViewBinding(ActivityPropertyDetails target, View source) {
    // Kept so unbind can reach the same instance later; it also serves as the marker that unbind
    // checks.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // text names the field in the exception thrown when the id is missing or the view has another
    // type. A layout change that drops or retypes one of these ids therefore fails here, at
    // binding time, rather than when the field is first used.
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.propertydetail_typeTv = Utils.findRequiredViewAsType(source, R.id.propertydetail_typeTv, "field 'propertydetail_typeTv'", TextView.class);
    target.bannerProgress = Utils.findRequiredViewAsType(source, R.id.propertydetail_progressParent, "field 'bannerProgress'", RelativeLayout.class);
    // slidePager and viewPagerView are both ViewPager fields taken from different ids. If the two
    // ids were swapped in the layout, binding would still succeed without error, and each field
    // would drive the other pager.
    target.slidePager = Utils.findRequiredViewAsType(source, R.id.propertydetail_slidePager, "field 'slidePager'", ViewPager.class);
    target.slideIndicator = Utils.findRequiredViewAsType(source, R.id.propertydetail_pagerindicator, "field 'slideIndicator'", CirclePageIndicator.class);
    target.slideParent = Utils.findRequiredViewAsType(source, R.id.propertydetail_slideParent, "field 'slideParent'", RelativeLayout.class);
    target.tabLayoutView = Utils.findRequiredViewAsType(source, R.id.propertydetail_tab, "field 'tabLayoutView'", TabLayout.class);
    target.viewPagerView = Utils.findRequiredViewAsType(source, R.id.propertydetail_tabpager, "field 'viewPagerView'", ViewPager.class);
    target.scrollParent = Utils.findRequiredViewAsType(source, R.id.propertydetail_scrollParent, "field 'scrollParent'", NestedScrollView.class);
    target.propertytitleTv = Utils.findRequiredViewAsType(source, R.id.propertydetail_titleTv, "field 'propertytitleTv'", TextView.class);
    target.ownernameTv = Utils.findRequiredViewAsType(source, R.id.propertydetail_ownernameTv, "field 'ownernameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.propertydetail_addressTv, "field 'addressTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.propertydetail_descTv, "field 'descTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.propertydetail_priceTv, "field 'priceTv'", TextView.class);
    target.contactusTv = Utils.findRequiredViewAsType(source, R.id.propertydetail_contactTv, "field 'contactusTv'", TextView.class);
    target.queryTv = Utils.findRequiredViewAsType(source, R.id.propertydetail_queryTv, "field 'queryTv'", TextView.class);
    target.roomTv = Utils.findRequiredViewAsType(source, R.id.propertydetail_roomTv, "field 'roomTv'", TextView.class);
    target.roomParent = Utils.findRequiredViewAsType(source, R.id.propertydetail_roomParent, "field 'roomParent'", LinearLayout.class);
    target.areaParent = Utils.findRequiredViewAsType(source, R.id.propertydetail_areaParent, "field 'areaParent'", LinearLayout.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.propertydetail_areaTv, "field 'areaTv'", TextView.class);
    target.bathroomTv = Utils.findRequiredViewAsType(source, R.id.propertydetail_bathroomTv, "field 'bathroomTv'", TextView.class);
    target.featuredview = Utils.findRequiredViewAsType(source, R.id.featuredview, "field 'featuredview'", ImageView.class);
    target.bathroomParent = Utils.findRequiredViewAsType(source, R.id.propertydetail_bathroomParent, "field 'bathroomParent'", LinearLayout.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.propertydetail_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.youtubePlay = Utils.findRequiredViewAsType(source, R.id.propertydetail_youtube, "field 'youtubePlay'", RelativeLayout.class);
    target.shareParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_shareparent, "field 'shareParent'", RelativeLayout.class);
    target.detailsold = Utils.findRequiredViewAsType(source, R.id.detailsold, "field 'detailsold'", ImageView.class);
    target.detailverified = Utils.findRequiredViewAsType(source, R.id.detailverified, "field 'detailverified'", LinearLayout.class);
    target.propertydetail_noconnectionView = Utils.findRequiredViewAsType(source, R.id.propertydetail_noconnectionView, "field 'propertydetail_noconnectionView'", RelativeLayout.class);
    target.propertydetail_noconnectionretryTv = Utils.findRequiredViewAsType(source, R.id.propertydetail_noconnectionretryTv, "field 'propertydetail_noconnectionretryTv'", TextView.class);
    target.propertydetail_no_image = Utils.findRequiredViewAsType(source, R.id.propertydetail_no_image, "field 'propertydetail_no_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // second call fails with the exception below instead of repeating the work.
    ActivityPropertyDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once the screen is
    // torn down. This list must match the constructor's list, or a view left out stays referenced.
    target.backParent = null;
    target.titleTv = null;
    target.propertydetail_typeTv = null;
    target.bannerProgress = null;
    target.slidePager = null;
    target.slideIndicator = null;
    target.slideParent = null;
    target.tabLayoutView = null;
    target.viewPagerView = null;
    target.scrollParent = null;
    target.propertytitleTv = null;
    target.ownernameTv = null;
    target.addressTv = null;
    target.descTv = null;
    target.priceTv = null;
    target.contactusTv = null;
    target.queryTv = null;
    target.roomTv = null;
    target.roomParent = null;
    target.areaParent = null;
    target.areaTv = null;
    target.bathroomTv = null;
    target.featuredview = null;
    target.bathroomParent = null;
    target.mainProgress = null;
    target.youtubePlay = null;
    target.shareParent = null;
    target.detailsold = null;
    target.detailverified = null;
    target.propertydetail_noconnectionView = null;
    target.propertydetail_noconnectionretryTv = null;
    target.propertydetail_no_image = null;
  }
}
