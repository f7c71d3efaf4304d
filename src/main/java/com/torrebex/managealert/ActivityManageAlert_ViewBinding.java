/*
 * Assigns each view field of ActivityManageAlert from the layout and clears them again on unbind,
 * as ButterKnife.bind does at runtime. The constructor looks up every view by id in the given root
 * and casts it to the field's type; findRequiredViewAsType fails when a view is missing or of
 * another type, using the field name string in its message. The single-argument constructor takes
 * the window's decor view as root, so it needs setContentView to have run first.
 */
package com.torrebex.managealert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class ActivityManageAlert_ViewBinding implements Unbinder {
  private ActivityManageAlert target;

  @UiThread
  public ActivityManageAlert_ViewBinding(ActivityManageAlert target) {
    // Uses the decor view as the root, which holds the layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityManageAlert_ViewBinding(ActivityManageAlert target, View source) {
    this.target = target;

    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.alertypeParent = Utils.findRequiredViewAsType(source, R.id.mangealert_alertypeParent, "field 'alertypeParent'", RelativeLayout.class);
    target.alertypeTv = Utils.findRequiredViewAsType(source, R.id.mangealert_alerttypeTv, "field 'alertypeTv'", TextView.class);
    target.alertypeSpinner = Utils.findRequiredViewAsType(source, R.id.mangealert_alerttypeSpinner, "field 'alertypeSpinner'", Spinner.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.mangealert_submitBtn, "field 'submitBtn'", Button.class);
    target.loaderParent = Utils.findRequiredViewAsType(source, R.id.mangealert_progressbarparent, "field 'loaderParent'", RelativeLayout.class);
    target.managealert_mainview = Utils.findRequiredViewAsType(source, R.id.managealert_mainview, "field 'managealert_mainview'", LinearLayout.class);
    target.managealert_noconnectionParent = Utils.findRequiredViewAsType(source, R.id.mangealert_noconnectionParent, "field 'managealert_noconnectionParent'", LinearLayout.class);
    target.managealert_noconnectionretryTv = Utils.findRequiredViewAsType(source, R.id.mangealert_noconnectionretryTv, "field 'managealert_noconnectionretryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityManageAlert target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the bound views once unbound.
    target.backParent = null;
    target.titleTv = null;
    target.alertypeParent = null;
    target.alertypeTv = null;
    target.alertypeSpinner = null;
    target.submitBtn = null;
    target.loaderParent = null;
    target.managealert_mainview = null;
    target.managealert_noconnectionParent = null;
    target.managealert_noconnectionretryTv = null;
  }
}
