/*
 * Fills seven fields of an inbox message row holder, one profile image and six text views, from
 * the row's root view, and clears them in unbind. Each lookup is by resource id and fails straight
 * away if the view is missing or of another type. The holder is kept until unbind, which sets it
 * to null first, so a second call throws instead of clearing twice.
 */
package com.torrebex.inbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class AdapterInbox$SearchViewListHolder_ViewBinding implements Unbinder {
  private AdapterInbox.SearchViewListHolder target;

  @UiThread
  public AdapterInbox$SearchViewListHolder_ViewBinding(AdapterInbox.SearchViewListHolder target,
      View source) {
    this.target = target;

    target.profileImg = Utils.findRequiredViewAsType(source, R.id.manageaddmessitem_profileImg, "field 'profileImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.manageaddmessitem_nameTv, "field 'nameTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.manageaddmessitem_messageTV, "field 'messageTv'", TextView.class);
    // replyTv is bound even in sent mode, where AdapterInbox hides it instead of leaving it out.
    target.replyTv = Utils.findRequiredViewAsType(source, R.id.manageaddmessitem_replyTv, "field 'replyTv'", TextView.class);
    target.daysTv = Utils.findRequiredViewAsType(source, R.id.manageaddmessitem_dayTv, "field 'daysTv'", TextView.class);
    target.propdetailTv = Utils.findRequiredViewAsType(source, R.id.manageaddmessitem_propertydetailTv, "field 'propdetailTv'", TextView.class);
    target.propnameTv = Utils.findRequiredViewAsType(source, R.id.manageaddmessitem_propertyTv, "field 'propnameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterInbox.SearchViewListHolder target = this.target;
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
