/*
 * Connects the fragment's view fields to the inflated layout and later clears them. The
 * constructor looks up each id in source, checks its type and assigns it straight to the
 * fragment's package-private field. unbind sets every field back to null and drops the target, so
 * a second unbind throws.
 */
package com.torrebex.addproperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class FragmentPostPropertyPersonal_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null marks that unbind has run.
   */
  private FragmentPostPropertyPersonal target;

  @UiThread
  public FragmentPostPropertyPersonal_ViewBinding(FragmentPostPropertyPersonal target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the field if the id
    // is missing from the layout or the view has another type, so a layout change fails at bind
    // time.
    target.continueBtn = Utils.findRequiredViewAsType(source, R.id.postpropertypersonal_continueBtn, "field 'continueBtn'", Button.class);
    target.userTypeParent = Utils.findRequiredViewAsType(source, R.id.postpropertypersonal_usertypeParent, "field 'userTypeParent'", LinearLayout.class);
    target.userTypeRadio = Utils.findRequiredViewAsType(source, R.id.postpropertypersonal_usertypeGroup, "field 'userTypeRadio'", RadioGroup.class);
    target.contactNameField = Utils.findRequiredViewAsType(source, R.id.postpropertypersonal_personnameField, "field 'contactNameField'", EditText.class);
    target.contactNumberField = Utils.findRequiredViewAsType(source, R.id.postpropertypersonal_personnumberField, "field 'contactNumberField'", EditText.class);
    target.contactLocalityField = Utils.findRequiredViewAsType(source, R.id.postpropertypersonal_localityField, "field 'contactLocalityField'", TextView.class);
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.postpropertypersonal_stateParent, "field 'stateParent'", RelativeLayout.class);
    target.actvState = Utils.findRequiredViewAsType(source, R.id.postpropertypersonal_stateSpinner, "field 'actvState'", AutoCompleteTextView.class);
    target.cityParent = Utils.findRequiredViewAsType(source, R.id.postpropertypersonal_cityParent, "field 'cityParent'", RelativeLayout.class);
    target.actvCity = Utils.findRequiredViewAsType(source, R.id.postpropertypersonal_citySpinner, "field 'actvCity'", AutoCompleteTextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.postpropertypersonal_cityTv, "field 'cityTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.postpropertypersonal_stateTv, "field 'stateTv'", TextView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.postpropertypersonal_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPostPropertyPersonal target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the references to the views; any later use of these fields in the fragment
    // sees null.
    target.continueBtn = null;
    target.userTypeParent = null;
    target.userTypeRadio = null;
    target.contactNameField = null;
    target.contactNumberField = null;
    target.contactLocalityField = null;
    target.stateParent = null;
    target.actvState = null;
    target.cityParent = null;
    target.actvCity = null;
    target.cityTv = null;
    target.stateTv = null;
    target.mainProgress = null;
  }
}
