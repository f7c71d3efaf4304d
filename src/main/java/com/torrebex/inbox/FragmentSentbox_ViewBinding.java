/*
 * Connects FragmentSentbox's four view fields to views in its inflated layout and clears them
 * again. The constructor finds each view by id with findRequiredViewAsType, which throws if a view
 * is absent or of another type. unbind nulls the fields and the target, so a second unbind throws.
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

public class FragmentSentbox_ViewBinding implements Unbinder {
  private FragmentSentbox target;

  @UiThread
  public FragmentSentbox_ViewBinding(FragmentSentbox target, View source) {
    this.target = target;

    target.sentboxList = Utils.findRequiredViewAsType(source, R.id.sentbox_recyclerView, "field 'sentboxList'", RecyclerView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.sentbox_mainProgress, "field 'mainProgress'", RelativeLayout.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.sentbox_nocontentView, "field 'noContentView'", RelativeLayout.class);
    target.sentbox_refreshView = Utils.findRequiredViewAsType(source, R.id.sentbox_refreshView, "field 'sentbox_refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSentbox target = this.target;
    // target is nulled before the fields, so this check makes a repeated unbind fail instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sentboxList = null;
    target.mainProgress = null;
    target.noContentView = null;
    target.sentbox_refreshView = null;
  }
}
