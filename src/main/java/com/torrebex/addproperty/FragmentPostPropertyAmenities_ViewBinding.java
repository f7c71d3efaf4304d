/*
 * Finds the amenities step's two buttons, facing row, facing text, spinner, both grid lists and
 * amenities title in the fragment's inflated view and stores each into the matching fragment
 * field; unbind nulls them again. The fragment triggers this binding in onCreateView through
 * ButterKnife.bind, and a binding can be cleared only once.
 */
package com.torrebex.addproperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class FragmentPostPropertyAmenities_ViewBinding implements Unbinder {
  private FragmentPostPropertyAmenities target;

  @UiThread
  public FragmentPostPropertyAmenities_ViewBinding(FragmentPostPropertyAmenities target,
      View source) {
    this.target = target;

    // Every lookup throws if the layout lacks the id or the view is of another class, so after
    // construction none of these fields is null.
    target.preBtn = Utils.findRequiredViewAsType(source, R.id.postpropertyamenities_preBtn, "field 'preBtn'", Button.class);
    target.continueBtn = Utils.findRequiredViewAsType(source, R.id.postpropertyamenities_continueBtn, "field 'continueBtn'", Button.class);
    target.facingParent = Utils.findRequiredViewAsType(source, R.id.postpropertyamenities_facingParent, "field 'facingParent'", RelativeLayout.class);
    target.facingTv = Utils.findRequiredViewAsType(source, R.id.postpropertyamenities_facingTv, "field 'facingTv'", TextView.class);
    target.facingSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertyamenities_facingSpinner, "field 'facingSpinner'", Spinner.class);
    target.amenitiesList = Utils.findRequiredViewAsType(source, R.id.postpropertyamenities_amenitiesList, "field 'amenitiesList'", RecyclerView.class);
    target.locationList = Utils.findRequiredViewAsType(source, R.id.postpropertyamenities_locationList, "field 'locationList'", RecyclerView.class);
    target.amenitiesName = Utils.findRequiredViewAsType(source, R.id.postpropertyamenities_amenitiesname, "field 'amenitiesName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPostPropertyAmenities target = this.target;
    // A second unbind throws; clearing target first is what lets this check catch it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view tree while the fragment instance itself can be kept.
    target.preBtn = null;
    target.continueBtn = null;
    target.facingParent = null;
    target.facingTv = null;
    target.facingSpinner = null;
    target.amenitiesList = null;
    target.locationList = null;
    target.amenitiesName = null;
  }
}
