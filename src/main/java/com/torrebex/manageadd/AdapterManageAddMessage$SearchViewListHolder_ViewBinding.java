/*
 * Binds the seven view fields of an AdapterManageAddMessage row holder to child views of an
 * inflated row, found by their manageaddmessitem ids, and clears them again on unbind. The
 * constructor must run before the holder's fields are read. Unbind works only once per binding,
 * because it nulls its own target reference and rejects a second call.
 */
package com.torrebex.manageadd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class AdapterManageAddMessage$SearchViewListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. Unbind sets it to null, which marks this binding as released.
   */
  private AdapterManageAddMessage.SearchViewListHolder target;

  @UiThread
  public AdapterManageAddMessage$SearchViewListHolder_ViewBinding(
      AdapterManageAddMessage.SearchViewListHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has a different type, so a layout mismatch shows up as soon as the row is created.
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.manageaddmessitem_profileImg, "field 'profileImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.manageaddmessitem_nameTv, "field 'nameTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.manageaddmessitem_messageTV, "field 'messageTv'", TextView.class);
    target.replyTv = Utils.findRequiredViewAsType(source, R.id.manageaddmessitem_replyTv, "field 'replyTv'", TextView.class);
    target.daysTv = Utils.findRequiredViewAsType(source, R.id.manageaddmessitem_dayTv, "field 'daysTv'", TextView.class);
    target.propdetailTv = Utils.findRequiredViewAsType(source, R.id.manageaddmessitem_propertydetailTv, "field 'propdetailTv'", TextView.class);
    target.propnameTv = Utils.findRequiredViewAsType(source, R.id.manageaddmessitem_propertyTv, "field 'propnameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterManageAddMessage.SearchViewListHolder target = this.target;
    // A second call finds the target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImg = null;
    target.nameTv = null;
    target.messageTv = null;
    target.replyTv = null;
    target.daysTv = null;
    target.propdetailTv = null;
    target.propnameTv = null;
  }
}
