/*
 * Binds the seven views the plan subscription fragment uses by looking up each id in the
 * fragment's root view, and clears those fields on unbind. The constructor fails at once if any id
 * is missing or holds the wrong view type. unbind may run only once; a second call throws because
 * the target has already been cleared.
 */
package com.torrebex.plansubscription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class FragmentPlanSubscription_ViewBinding implements Unbinder {
  private FragmentPlanSubscription target;

  @UiThread
  public FragmentPlanSubscription_ViewBinding(FragmentPlanSubscription target, View source) {
    this.target = target;

    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.plan_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.plan_noconnectionView, "field 'noConnectionView'", RelativeLayout.class);
    // The no-content view must be a CardView and the list a RecyclerView. Any other type at these
    // ids throws during binding.
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.plan_nocontentView, "field 'noContentView'", CardView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.plan_descTv, "field 'descTv'", TextView.class);
    target.advertiseBtn = Utils.findRequiredViewAsType(source, R.id.plan_advertiseBtn, "field 'advertiseBtn'", Button.class);
    target.noConnectionRetryTV = Utils.findRequiredViewAsType(source, R.id.plan_noconnectionretryTv, "field 'noConnectionRetryTV'", TextView.class);
    target.planList = Utils.findRequiredViewAsType(source, R.id.plan_list, "field 'planList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPlanSubscription target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references into the view tree, so those views can be
    // garbage collected.
    target.mainProgress = null;
    target.noConnectionView = null;
    target.noContentView = null;
    target.descTv = null;
    target.advertiseBtn = null;
    target.noConnectionRetryTV = null;
    target.planList = null;
  }
}
