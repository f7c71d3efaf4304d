/*
 * Binds the profile screen's views into ActivityProfile's fields and clears them again on unbind.
 * Either constructor looks up each view by its layout id through Butter Knife's
 * Utils.findRequiredViewAsType and assigns it to the matching target field. The description string
 * passed with each lookup names the field, so an error message points to it when a view is absent
 * or has another type. unbind() must be called at most once; it drops the held activity first,
 * then nulls every field it set.
 */
package com.torrebex.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class ActivityProfile_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; it becomes null after unbind(), and a second
   * unbind() checks for that null.
   */
  private ActivityProfile target;

  @UiThread
  public ActivityProfile_ViewBinding(ActivityProfile target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityProfile_ViewBinding(ActivityProfile target, View source) {
    // The target is stored before any lookups so that unbind() can later reach the same activity.
    this.target = target;

    target.backParent = Utils.findRequiredViewAsType(source, R.id.profile_backParent, "field 'backParent'", RelativeLayout.class);
    target.picParent = Utils.findRequiredViewAsType(source, R.id.profile_picParent, "field 'picParent'", RelativeLayout.class);
    target.nameField = Utils.findRequiredViewAsType(source, R.id.profile_nameField, "field 'nameField'", EditText.class);
    target.genderParent = Utils.findRequiredViewAsType(source, R.id.profile_genderParent, "field 'genderParent'", RadioGroup.class);
    target.gendermale = Utils.findRequiredViewAsType(source, R.id.profile_genderMale, "field 'gendermale'", RadioButton.class);
    target.genderFemale = Utils.findRequiredViewAsType(source, R.id.profile_genderFemale, "field 'genderFemale'", RadioButton.class);
    target.dobTv = Utils.findRequiredViewAsType(source, R.id.profile_dobTv, "field 'dobTv'", TextView.class);
    // The email view is bound as a TextView, while the name, pin, contact and address entries just
    // around it are EditText; a field declared with a narrower type would need this line changed
    // too.
    target.emailField = Utils.findRequiredViewAsType(source, R.id.profile_emailField, "field 'emailField'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.profile_stateTv, "field 'stateTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.profile_cityTv, "field 'cityTv'", TextView.class);
    target.pinField = Utils.findRequiredViewAsType(source, R.id.profile_pinField, "field 'pinField'", EditText.class);
    target.contactField = Utils.findRequiredViewAsType(source, R.id.profile_contactField, "field 'contactField'", EditText.class);
    target.altcontactField = Utils.findRequiredViewAsType(source, R.id.profile_altcontactField, "field 'altcontactField'", EditText.class);
    target.addressField = Utils.findRequiredViewAsType(source, R.id.profile_addressField, "field 'addressField'", EditText.class);
    target.changePassTv = Utils.findRequiredViewAsType(source, R.id.profile_changepassTv, "field 'changePassTv'", TextView.class);
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.profile_updateBtn, "field 'updateButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.profile_cancelBtn, "field 'cancelButton'", Button.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.profile_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.profile_stateParent, "field 'stateParent'", RelativeLayout.class);
    // The ids for the state and city views end in "Spinner", but the views are bound as
    // AutoCompleteTextView, so the layout elements must be that type or the lookup fails.
    target.actvState = Utils.findRequiredViewAsType(source, R.id.profile_stateSpinner, "field 'actvState'", AutoCompleteTextView.class);
    target.cityParent = Utils.findRequiredViewAsType(source, R.id.profile_cityParent, "field 'cityParent'", RelativeLayout.class);
    target.actvCity = Utils.findRequiredViewAsType(source, R.id.profile_citySpinner, "field 'actvCity'", AutoCompleteTextView.class);
    target.picImg = Utils.findRequiredViewAsType(source, R.id.profile_picImg, "field 'picImg'", ImageView.class);
    target.picbannerImg = Utils.findRequiredViewAsType(source, R.id.profile_picbannerImg, "field 'picbannerImg'", ImageView.class);
    target.profile_mainscroll = Utils.findRequiredViewAsType(source, R.id.profile_mainscroll, "field 'profile_mainscroll'", ScrollView.class);
    // These two views use ids that start with "home_" rather than "profile_", yet they are looked
    // up in this screen's own view tree, so its layout must contain views with those ids.
    target.home_noconnectionParent = Utils.findRequiredViewAsType(source, R.id.home_noconnectionParent, "field 'home_noconnectionParent'", LinearLayout.class);
    target.home_noconnectionretryTv = Utils.findRequiredViewAsType(source, R.id.home_noconnectionretryTv, "field 'home_noconnectionretryTv'", TextView.class);
    target.profile_contactVerify = Utils.findRequiredViewAsType(source, R.id.profile_contactVerify, "field 'profile_contactVerify'", RelativeLayout.class);
    target.profile_emailVerify = Utils.findRequiredViewAsType(source, R.id.profile_emailVerify, "field 'profile_emailVerify'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityProfile target = this.target;
    // Throwing here keeps a repeated unbind from passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that this binding no longer holds the
    // activity, even though the local copy is still used below.
    this.target = null;

    // Each field this binding assigned is set back to null, which drops the activity's references
    // to its views; a field added to the constructor needs a matching line here.
    target.backParent = null;
    target.picParent = null;
    target.nameField = null;
    target.genderParent = null;
    target.gendermale = null;
    target.genderFemale = null;
    target.dobTv = null;
    target.emailField = null;
    target.stateTv = null;
    target.cityTv = null;
    target.pinField = null;
    target.contactField = null;
    target.altcontactField = null;
    target.addressField = null;
    target.changePassTv = null;
    target.updateButton = null;
    target.cancelButton = null;
    target.mainProgress = null;
    target.stateParent = null;
    target.actvState = null;
    target.cityParent = null;
    target.actvCity = null;
    target.picImg = null;
    target.picbannerImg = null;
    target.profile_mainscroll = null;
    target.home_noconnectionParent = null;
    target.home_noconnectionretryTv = null;
    target.profile_contactVerify = null;
    target.profile_emailVerify = null;
  }
}
