/*
 * Wires ActivityOTP's annotated fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup is required, so an id
 * missing from the layout or a view of another type throws while binding. unbind works only once:
 * it nulls the stored target first, so a second call throws IllegalStateException, and then it
 * sets all six bound fields back to null.
 */
package com.torrebex.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;
import com.torrebex.customviews.OtpView;

public class ActivityOTP_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings were already cleared.
   */
  private ActivityOTP target;

  @UiThread
  public ActivityOTP_ViewBinding(ActivityOTP target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOTP_ViewBinding(ActivityOTP target, View source) {
    this.target = target;

    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.otp_submitotp, "field 'submitBtn'", Button.class);
    target.resendBtn = Utils.findRequiredViewAsType(source, R.id.otp_resendotp, "field 'resendBtn'", Button.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.otp_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.otp_otpview = Utils.findRequiredViewAsType(source, R.id.otp_otpview, "field 'otp_otpview'", OtpView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOTP target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backParent = null;
    target.titleTv = null;
    target.submitBtn = null;
    target.resendBtn = null;
    target.mainProgress = null;
    target.otp_otpview = null;
  }
}
