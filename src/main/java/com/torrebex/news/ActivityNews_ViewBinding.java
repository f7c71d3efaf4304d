/*
 * Connects ActivityNews's annotated fields to the views in its layout. The constructors look up
 * the toolbar, the list, the loader and the no-content view by ID, and unbind later sets the same
 * fields back to null.
 */
package com.torrebex.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class ActivityNews_ViewBinding implements Unbinder {
  private ActivityNews target;

  @UiThread
  public ActivityNews_ViewBinding(ActivityNews target) {
    // Uses the window's decor view as the search root, which only finds views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNews_ViewBinding(ActivityNews target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, when the ID is absent or the
    // view's type does not match.
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.newsList = Utils.findRequiredViewAsType(source, R.id.news_recyclerView, "field 'newsList'", RecyclerView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.news_mainProgress, "field 'mainProgress'", RelativeLayout.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.news_nocontentView, "field 'noContentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNews target = this.target;
    // Guards against a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backParent = null;
    target.titleTv = null;
    target.newsList = null;
    target.mainProgress = null;
    target.noContentView = null;
  }
}
