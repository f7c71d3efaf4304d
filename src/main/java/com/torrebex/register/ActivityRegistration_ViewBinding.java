/*
 * Connects the registration screen's twelve widget fields to views in its layout, and later
 * releases them. The constructor finds each view by id, checks its type and stores it in the
 * matching field of the activity. Unbind sets the same twelve fields back to null. Binding needs
 * the activity's layout to be set already, and each binding object can be unbound only once.
 */
package com.torrebex.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class ActivityRegistration_ViewBinding implements Unbinder {
  private ActivityRegistration target;

  @UiThread
  public ActivityRegistration_ViewBinding(ActivityRegistration target) {
    // Uses the window's decor view as the search root, so the whole activity content is searched,
    // and the ids only resolve once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRegistration_ViewBinding(ActivityRegistration target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field if the id is missing from the
    // tree or the view is not of the given class. So a layout change that drops or retypes a view
    // fails at bind time and never leaves a field silently null.
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_registerBtn, "field 'registerBtn'", Button.class);
    target.nameField = Utils.findRequiredViewAsType(source, R.id.register_nameField, "field 'nameField'", EditText.class);
    target.emailField = Utils.findRequiredViewAsType(source, R.id.register_emailField, "field 'emailField'", EditText.class);
    target.phoneField = Utils.findRequiredViewAsType(source, R.id.register_phoneField, "field 'phoneField'", EditText.class);
    target.passField = Utils.findRequiredViewAsType(source, R.id.register_passField, "field 'passField'", EditText.class);
    target.cnfrmPassField = Utils.findRequiredViewAsType(source, R.id.register_cnfrmPassField, "field 'cnfrmPassField'", EditText.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.register_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.register_loginBtn, "field 'loginBtn'", TextView.class);
    target.termsCheck = Utils.findRequiredViewAsType(source, R.id.register_termsCheck, "field 'termsCheck'", CheckBox.class);
    target.termsTv = Utils.findRequiredViewAsType(source, R.id.register_temsTv, "field 'termsTv'", TextView.class);
    target.fbBtn = Utils.findRequiredViewAsType(source, R.id.register_fbBtn, "field 'fbBtn'", Button.class);
    target.googleBtn = Utils.findRequiredViewAsType(source, R.id.register_googleBtn, "field 'googleBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRegistration target = this.target;
    // The target reference is cleared before the fields, so a second unbind call reaches this
    // check and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerBtn = null;
    target.nameField = null;
    target.emailField = null;
    target.phoneField = null;
    target.passField = null;
    target.cnfrmPassField = null;
    target.mainProgress = null;
    target.loginBtn = null;
    target.termsCheck = null;
    target.termsTv = null;
    target.fbBtn = null;
    target.googleBtn = null;
  }
}
