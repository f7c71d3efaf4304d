/*
 * Wires each view field of ActivityManageAddReply to its view in the layout, then clears those
 * fields when the binding ends. The one-argument constructor searches from the activity window's
 * decor view, and the two-argument constructor looks up each id under source and assigns the typed
 * view straight into the activity's package-private field. unbind drops the target first, so any
 * later call fails, and then sets every view field back to null.
 */
package com.torrebex.manageadd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

/**
 * ButterKnife.bind(this) in onCreate returns an instance of this class as its Unbinder; target is
 * held only between construction and unbind.
 */
public class ActivityManageAddReply_ViewBinding implements Unbinder {
  private ActivityManageAddReply target;

  @UiThread
  public ActivityManageAddReply_ViewBinding(ActivityManageAddReply target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityManageAddReply_ViewBinding(ActivityManageAddReply target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws at bind time, with
    // the quoted field name in the message, so the activity never runs with a null or mistyped
    // view.
    target.replyList = Utils.findRequiredViewAsType(source, R.id.manageaddreply_recyclerView, "field 'replyList'", RecyclerView.class);
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.manageaddreply_profileImg, "field 'profileImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.manageaddreply_nameTv, "field 'nameTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.manageaddreply_messageTV, "field 'messageTv'", TextView.class);
    target.propnameTv = Utils.findRequiredViewAsType(source, R.id.manageaddreply_propertyTv, "field 'propnameTv'", TextView.class);
    target.propdetailTv = Utils.findRequiredViewAsType(source, R.id.manageaddreply_propertydetailTv, "field 'propdetailTv'", TextView.class);
    target.daysTv = Utils.findRequiredViewAsType(source, R.id.manageaddreply_dayTv, "field 'daysTv'", TextView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.manageaddreply_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.manageaddreply_nocontentView, "field 'noContentView'", RelativeLayout.class);
    target.messageField = Utils.findRequiredViewAsType(source, R.id.manageaddreply_messageField, "field 'messageField'", EditText.class);
    target.sendImg = Utils.findRequiredViewAsType(source, R.id.manageaddreply_sendBtn, "field 'sendImg'", ImageView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.manageaddreply_parent, "field 'parentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityManageAddReply target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; context, data, propertyId and the adapter keep their
    // values.
    target.replyList = null;
    target.backParent = null;
    target.titleTv = null;
    target.profileImg = null;
    target.nameTv = null;
    target.messageTv = null;
    target.propnameTv = null;
    target.propdetailTv = null;
    target.daysTv = null;
    target.mainProgress = null;
    target.noContentView = null;
    target.messageField = null;
    target.sendImg = null;
    target.parentView = null;
  }
}
