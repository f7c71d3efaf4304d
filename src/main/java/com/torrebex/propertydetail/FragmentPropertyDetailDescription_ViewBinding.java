/*
 * Connects the views of a property description layout to the fields of a
 * FragmentPropertyDetailDescription, then disconnects them. The constructor looks up each view by
 * its id in the given source view and writes it straight into the fragment. unbind writes null
 * back into the same fields. The constructor binds once, and unbind may run only once after it; a
 * second unbind throws. The fields are set by direct assignment from this class, so in the
 * fragment they cannot be private.
 */
package com.torrebex.propertydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class FragmentPropertyDetailDescription_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private FragmentPropertyDetailDescription target;

  /**
   * Must run on the main thread. Each lookup below throws an IllegalStateException, naming the
   * field through its quoted description, when the id is missing from source or the view found is
   * not of the requested class. A layout lacking any of these ids therefore cannot be bound.
   */
  @UiThread
  public FragmentPropertyDetailDescription_ViewBinding(FragmentPropertyDetailDescription target,
      View source) {
    this.target = target;

    // The order of the lookups does not matter, because each one reads source independently and
    // writes a separate field.
    target.descList = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_recyclerView, "field 'descList'", RecyclerView.class);
    target.areaList = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_arealist, "field 'areaList'", RecyclerView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_areatv, "field 'areaTv'", TextView.class);
    target.searchDetailTv = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_detailTv, "field 'searchDetailTv'", TextView.class);
    target.searchdetaildec_exppricevalueTv = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_exppricevalueTv, "field 'searchdetaildec_exppricevalueTv'", TextView.class);
    target.searchdetaildec_exppriceTv = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_exppriceTv, "field 'searchdetaildec_exppriceTv'", TextView.class);
    target.searchdetaildec_priceunitTv = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_priceunitTv, "field 'searchdetaildec_priceunitTv'", TextView.class);
    target.searchdetaildec_priceunitvalueTv = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_priceunitvalueTv, "field 'searchdetaildec_priceunitvalueTv'", TextView.class);
    target.searchdetaildec_priceotherTv = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_priceotherTv, "field 'searchdetaildec_priceotherTv'", TextView.class);
    target.searchdetaildec_pricemaintainTv = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_pricemaintainTv, "field 'searchdetaildec_pricemaintainTv'", TextView.class);
    // These four are bound as LinearLayout, so the views with these ids have to be LinearLayout or
    // a subclass of it.
    target.searchdetaildec_exppricevalueParent = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_exppricevalueParent, "field 'searchdetaildec_exppricevalueParent'", LinearLayout.class);
    target.searchdetaildec_priceunitvalueParent = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_priceunitvalueParent, "field 'searchdetaildec_priceunitvalueParent'", LinearLayout.class);
    target.searchdetaildec_priceotherParent = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_priceotherParent, "field 'searchdetaildec_priceotherParent'", LinearLayout.class);
    target.searchdetaildec_pricemaintainParent = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_pricemaintainParent, "field 'searchdetaildec_pricemaintainParent'", LinearLayout.class);
    target.searchdetaildec_pricedetailTv = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_pricedetailTv, "field 'searchdetaildec_pricedetailTv'", TextView.class);
    target.searchdetaildec_amenitiesList = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_amenitiesList, "field 'searchdetaildec_amenitiesList'", RecyclerView.class);
    target.searchdetaildec_locadvList = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_locadvList, "field 'searchdetaildec_locadvList'", RecyclerView.class);
    target.searchdetaildec_amenitiesTv = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_amenitiesTv, "field 'searchdetaildec_amenitiesTv'", TextView.class);
    target.searchdetaildec_locadvTv = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_locadvTv, "field 'searchdetaildec_locadvTv'", TextView.class);
    // This id has a different prefix from the others but is still looked up inside source, so
    // source or one of its descendants must contain it.
    target.itemsearchdetaildes_valueTv = Utils.findRequiredViewAsType(source, R.id.itemsearchdetaildes_valueTv, "field 'itemsearchdetaildes_valueTv'", TextView.class);
    target.searchdetaildec_featureTv = Utils.findRequiredViewAsType(source, R.id.searchdetaildec_featureTv, "field 'searchdetaildec_featureTv'", TextView.class);
  }

  /**
   * CallSuper makes any subclass that overrides unbind also call this version, so the fields are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentPropertyDetailDescription target = this.target;
    // target is copied to a local and the field is cleared before the fragment's fields are reset,
    // so a second call finds null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null here, so the fragment keeps no
    // references into the old view tree; fragment code that reads these fields after unbind sees
    // null.
    target.descList = null;
    target.areaList = null;
    target.areaTv = null;
    target.searchDetailTv = null;
    target.searchdetaildec_exppricevalueTv = null;
    target.searchdetaildec_exppriceTv = null;
    target.searchdetaildec_priceunitTv = null;
    target.searchdetaildec_priceunitvalueTv = null;
    target.searchdetaildec_priceotherTv = null;
    target.searchdetaildec_pricemaintainTv = null;
    target.searchdetaildec_exppricevalueParent = null;
    target.searchdetaildec_priceunitvalueParent = null;
    target.searchdetaildec_priceotherParent = null;
    target.searchdetaildec_pricemaintainParent = null;
    target.searchdetaildec_pricedetailTv = null;
    target.searchdetaildec_amenitiesList = null;
    target.searchdetaildec_locadvList = null;
    target.searchdetaildec_amenitiesTv = null;
    target.searchdetaildec_locadvTv = null;
    target.itemsearchdetaildes_valueTv = null;
    target.searchdetaildec_featureTv = null;
  }
}
