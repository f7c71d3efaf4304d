/*
 * Binds the eight views ActivityLogin uses from its layout to its fields by id, and clears them
 * again on unbind. Each lookup throws an exception naming the field when the id is missing from
 * the view tree or the view has another type. unbind may run only once per binding.
 */
package com.torrebex.login;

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

public class ActivityLogin_ViewBinding implements Unbinder {
  private ActivityLogin target;

  @UiThread
  public ActivityLogin_ViewBinding(ActivityLogin target) {
    // With no explicit root, the window's decor view is searched, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLogin_ViewBinding(ActivityLogin target, View source) {
    this.target = target;

    target.emailField = Utils.findRequiredViewAsType(source, R.id.login_emailField, "field 'emailField'", EditText.class);
    target.passField = Utils.findRequiredViewAsType(source, R.id.login_passField, "field 'passField'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.login_submitBtn, "field 'submitBtn'", Button.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.login_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.login_registerBtn, "field 'registerBtn'", TextView.class);
    target.fbBtn = Utils.findRequiredViewAsType(source, R.id.login_fbBtn, "field 'fbBtn'", Button.class);
    target.googleBtn = Utils.findRequiredViewAsType(source, R.id.login_googleBtn, "field 'googleBtn'", Button.class);
    target.forgetPassTv = Utils.findRequiredViewAsType(source, R.id.login_forgetpassBtn, "field 'forgetPassTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLogin target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the binding no longer holds the activity.
    this.target = null;

    target.emailField = null;
    target.passField = null;
    target.submitBtn = null;
    target.mainProgress = null;
    target.registerBtn = null;
    target.fbBtn = null;
    target.googleBtn = null;
    target.forgetPassTv = null;
  }
}
