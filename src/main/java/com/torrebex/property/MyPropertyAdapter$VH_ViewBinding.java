/*
 * Wires the views of one property row into the fields of a MyPropertyAdapter.VH holder and later
 * releases them. The constructor looks up each view in the inflated row by id, casts it to the
 * field's type and stores it on the holder. unbind later sets every one of those fields back to
 * null. ButterKnife.bind in the holder's constructor creates this binding, so the lookups run once
 * per holder, right after its row is inflated.
 */
package com.torrebex.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class MyPropertyAdapter$VH_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private MyPropertyAdapter.VH target;

  @UiThread
  public MyPropertyAdapter$VH_ViewBinding(MyPropertyAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when the row layout lacks the id or the view has
    // another type; the quoted field name only labels that error.
    target.tv_property_price = Utils.findRequiredViewAsType(source, R.id.tv_property_price, "field 'tv_property_price'", TextView.class);
    target.tv_property_title = Utils.findRequiredViewAsType(source, R.id.tv_property_title, "field 'tv_property_title'", TextView.class);
    target.tv_property_address = Utils.findRequiredViewAsType(source, R.id.tv_property_address, "field 'tv_property_address'", TextView.class);
    target.tv_property_status = Utils.findRequiredViewAsType(source, R.id.tv_property_status, "field 'tv_property_status'", TextView.class);
    target.tv_property_send_feedback = Utils.findRequiredViewAsType(source, R.id.tv_property_send_feedback, "field 'tv_property_send_feedback'", TextView.class);
    target.tv_manage_ad_replies = Utils.findRequiredViewAsType(source, R.id.tv_manage_ad_replies, "field 'tv_manage_ad_replies'", TextView.class);
    target.ll_delete_property = Utils.findRequiredViewAsType(source, R.id.ll_delete_property, "field 'll_delete_property'", LinearLayout.class);
    target.tv_manage_marksold = Utils.findRequiredViewAsType(source, R.id.tv_manage_marksold, "field 'tv_manage_marksold'", TextView.class);
    // The layout id card_view differs from the field name card_view_show_details; the adapter's
    // click switch also matches on R.id.card_view.
    target.card_view_show_details = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view_show_details'", CardView.class);
    target.iv_property_image = Utils.findRequiredViewAsType(source, R.id.iv_property_image, "field 'iv_property_image'", ImageView.class);
    target.tv_property_statusimg = Utils.findRequiredViewAsType(source, R.id.tv_property_statusimg, "field 'tv_property_statusimg'", ImageView.class);
    target.myproperty_statusParent = Utils.findRequiredViewAsType(source, R.id.myproperty_statusParent, "field 'myproperty_statusParent'", LinearLayout.class);
    target.myproperty_actionParent = Utils.findRequiredViewAsType(source, R.id.myproperty_actionParent, "field 'myproperty_actionParent'", LinearLayout.class);
    target.myproperty_deletereasonTv = Utils.findRequiredViewAsType(source, R.id.myproperty_deletereasonTv, "field 'myproperty_deletereasonTv'", TextView.class);
    target.featuredview = Utils.findRequiredViewAsType(source, R.id.featuredview, "field 'featuredview'", RelativeLayout.class);
    target.iv_property_soldimage = Utils.findRequiredViewAsType(source, R.id.iv_property_soldimage, "field 'iv_property_soldimage'", ImageView.class);
    target.iv_property_verifiedimage = Utils.findRequiredViewAsType(source, R.id.iv_property_verifiedimage, "field 'iv_property_verifiedimage'", ImageView.class);
    target.tv_manage_marksoldparent = Utils.findRequiredViewAsType(source, R.id.tv_manage_marksoldparent, "field 'tv_manage_marksoldparent'", LinearLayout.class);
    target.myproperty_expireparent = Utils.findRequiredViewAsType(source, R.id.myproperty_expireparent, "field 'myproperty_expireparent'", LinearLayout.class);
    target.myproperty_expiredate = Utils.findRequiredViewAsType(source, R.id.myproperty_expiredate, "field 'myproperty_expiredate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPropertyAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call hit the check above and
    // throw instead of running twice.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views, so holder code must not
    // use these fields after unbind.
    target.tv_property_price = null;
    target.tv_property_title = null;
    target.tv_property_address = null;
    target.tv_property_status = null;
    target.tv_property_send_feedback = null;
    target.tv_manage_ad_replies = null;
    target.ll_delete_property = null;
    target.tv_manage_marksold = null;
    target.card_view_show_details = null;
    target.iv_property_image = null;
    target.tv_property_statusimg = null;
    target.myproperty_statusParent = null;
    target.myproperty_actionParent = null;
    target.myproperty_deletereasonTv = null;
    target.featuredview = null;
    target.iv_property_soldimage = null;
    target.iv_property_verifiedimage = null;
    target.tv_manage_marksoldparent = null;
    target.myproperty_expireparent = null;
    target.myproperty_expiredate = null;
  }
}
