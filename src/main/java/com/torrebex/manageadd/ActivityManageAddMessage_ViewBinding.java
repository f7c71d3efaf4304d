/*
 * Connects the activity's view fields to the views with matching ids under a source view, and
 * later releases them. The one-argument constructor uses the window's decor view as that source,
 * so setContentView must already have run. Utils.findRequiredViewAsType throws if a view is
 * missing or has the wrong type, so a layout without one of these ids fails at bind time, not
 * later. unbind drops the target and nulls every field set in the constructor.
 */
package com.torrebex.manageadd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class ActivityManageAddMessage_ViewBinding implements Unbinder {
  private ActivityManageAddMessage target;

  @UiThread
  public ActivityManageAddMessage_ViewBinding(ActivityManageAddMessage target) {
    // The decor view is the root of the whole window, so ids are searched across the full content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityManageAddMessage_ViewBinding(ActivityManageAddMessage target, View source) {
    this.target = target;

    // Each lookup passes the field name, so a missing view is reported by the field it was meant
    // for.
    target.tv_property_price = Utils.findRequiredViewAsType(source, R.id.tv_property_price, "field 'tv_property_price'", TextView.class);
    target.tv_property_title = Utils.findRequiredViewAsType(source, R.id.tv_property_title, "field 'tv_property_title'", TextView.class);
    target.tv_property_address = Utils.findRequiredViewAsType(source, R.id.tv_property_address, "field 'tv_property_address'", TextView.class);
    target.tv_property_status = Utils.findRequiredViewAsType(source, R.id.tv_property_status, "field 'tv_property_status'", TextView.class);
    target.iv_property_image = Utils.findRequiredViewAsType(source, R.id.iv_property_image, "field 'iv_property_image'", ImageView.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.manageaddmessage_recyclerView, "field 'messageList'", RecyclerView.class);
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.manageaddmessage_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.manageaddmessage_nocontentView, "field 'noContentView'", RelativeLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.manageaddmessage_parent, "field 'parentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityManageAddMessage target = this.target;
    // Nulling target first makes a second unbind call throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views, so any later use of the fields
    // meets null.
    target.tv_property_price = null;
    target.tv_property_title = null;
    target.tv_property_address = null;
    target.tv_property_status = null;
    target.iv_property_image = null;
    target.messageList = null;
    target.backParent = null;
    target.titleTv = null;
    target.mainProgress = null;
    target.noContentView = null;
    target.parentView = null;
  }
}
