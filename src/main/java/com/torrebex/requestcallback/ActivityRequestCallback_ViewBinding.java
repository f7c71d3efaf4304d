/*
 * Attaches the callback-request screen's eight widget fields to views found by id under a root
 * view, and clears them again on unbind. The single-argument constructor searches the whole
 * window, so the activity's layout must already be set. Unbind works once, and afterwards the
 * object holds no activity.
 */
package com.torrebex.requestcallback;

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

public class ActivityRequestCallback_ViewBinding implements Unbinder {
  private ActivityRequestCallback target;

  @UiThread
  public ActivityRequestCallback_ViewBinding(ActivityRequestCallback target) {
    // Delegates with the decor view as root, which covers both the toolbar views and the form.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRequestCallback_ViewBinding(ActivityRequestCallback target, View source) {
    this.target = target;

    // A missing id or a view of another class throws, with the quoted field name in the message.
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.contactField = Utils.findRequiredViewAsType(source, R.id.requestcall_contactField, "field 'contactField'", EditText.class);
    target.emailField = Utils.findRequiredViewAsType(source, R.id.requestcall_emailField, "field 'emailField'", EditText.class);
    target.nameField = Utils.findRequiredViewAsType(source, R.id.requestcall_nameField, "field 'nameField'", EditText.class);
    target.messageField = Utils.findRequiredViewAsType(source, R.id.requestcall_messageField, "field 'messageField'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.requestcall_submitBtn, "field 'submitBtn'", Button.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.requestcall_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRequestCallback target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backParent = null;
    target.titleTv = null;
    target.contactField = null;
    target.emailField = null;
    target.nameField = null;
    target.messageField = null;
    target.submitBtn = null;
    target.mainProgress = null;
  }
}
