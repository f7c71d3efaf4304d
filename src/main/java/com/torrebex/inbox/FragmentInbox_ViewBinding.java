/*
 * Connects FragmentInbox's four view fields to views in its inflated layout and clears them again.
 * The constructor looks each view up by id with findRequiredViewAsType, which throws if a view is
 * missing or has the wrong type. unbind nulls the fields and the target, so calling it twice
 * throws IllegalStateException.
 */
package com.torrebex.inbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class FragmentInbox_ViewBinding implements Unbinder {
  private FragmentInbox target;

  @UiThread
  public FragmentInbox_ViewBinding(FragmentInbox target, View source) {
    this.target = target;

    target.inboxviewList = Utils.findRequiredViewAsType(source, R.id.inboxview_recyclerView, "field 'inboxviewList'", RecyclerView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.inboxview_mainProgress, "field 'mainProgress'", RelativeLayout.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.inboxview_nocontentView, "field 'noContentView'", RelativeLayout.class);
    target.inboxview_refreshView = Utils.findRequiredViewAsType(source, R.id.inboxview_refreshView, "field 'inboxview_refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInbox target = this.target;
    // Because target is cleared first, this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inboxviewList = null;
    target.mainProgress = null;
    target.noContentView = null;
    target.inboxview_refreshView = null;
  }
}
