/*
 * Links the change-password screen's views to the activity's fields and later clears them. The
 * one-argument constructor uses the activity window's decor view as the root, and the two-argument
 * one looks up each id under the given root. findRequiredViewAsType fails if a view is missing or
 * has the wrong type. unbind nulls every bound field and works only once.
 */
package com.torrebex.passwordsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class ActivityChangePassword_ViewBinding implements Unbinder {
  private ActivityChangePassword target;

  @UiThread
  public ActivityChangePassword_ViewBinding(ActivityChangePassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityChangePassword_ViewBinding(ActivityChangePassword target, View source) {
    this.target = target;

    // The quoted field name is used in the error message if the id is not found under the root.
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.oldPassfield = Utils.findRequiredViewAsType(source, R.id.changepass_oldpassField, "field 'oldPassfield'", EditText.class);
    target.newPassfield = Utils.findRequiredViewAsType(source, R.id.changepass_newpassField, "field 'newPassfield'", EditText.class);
    target.cnfrmPassfield = Utils.findRequiredViewAsType(source, R.id.changepass_cnfrmpassField, "field 'cnfrmPassfield'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.changepass_submitBtn, "field 'submitBtn'", Button.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.changepass_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityChangePassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind hits the null check above and
    // throws IllegalStateException.
    this.target = null;

    target.backParent = null;
    target.titleTv = null;
    target.oldPassfield = null;
    target.newPassfield = null;
    target.cnfrmPassfield = null;
    target.submitBtn = null;
    target.mainProgress = null;
  }
}
