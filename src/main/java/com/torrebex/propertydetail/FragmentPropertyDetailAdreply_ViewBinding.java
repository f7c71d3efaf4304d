/*
 * Connects the fragment's annotated view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in the source view and assigns the typed result to the
 * matching field. unbind nulls those same fields and drops the target, so it can run only once per
 * binding.
 */
package com.torrebex.propertydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class FragmentPropertyDetailAdreply_ViewBinding implements Unbinder {
  private FragmentPropertyDetailAdreply target;

  @UiThread
  public FragmentPropertyDetailAdreply_ViewBinding(FragmentPropertyDetailAdreply target,
      View source) {
    // Kept so unbind can later clear the same fragment's fields.
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the quoted field, when the id is absent
    // from the layout or the view has another type.
    target.tv_property_price = Utils.findRequiredViewAsType(source, R.id.tv_property_price, "field 'tv_property_price'", TextView.class);
    target.tv_property_title = Utils.findRequiredViewAsType(source, R.id.tv_property_title, "field 'tv_property_title'", TextView.class);
    target.tv_property_address = Utils.findRequiredViewAsType(source, R.id.tv_property_address, "field 'tv_property_address'", TextView.class);
    target.tv_property_status = Utils.findRequiredViewAsType(source, R.id.tv_property_status, "field 'tv_property_status'", TextView.class);
    target.iv_property_image = Utils.findRequiredViewAsType(source, R.id.iv_property_image, "field 'iv_property_image'", ImageView.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.manageaddmessage_recyclerView, "field 'messageList'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.manageaddmessage_headerview, "field 'headerView'", RelativeLayout.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.manageaddmessage_details, "field 'detailView'", CardView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.manageaddmessage_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.manageaddmessage_nocontentView, "field 'noContentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPropertyDetailAdreply target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so a repeated call hits the check
    // above.
    this.target = null;

    target.tv_property_price = null;
    target.tv_property_title = null;
    target.tv_property_address = null;
    target.tv_property_status = null;
    target.iv_property_image = null;
    target.messageList = null;
    target.headerView = null;
    target.detailView = null;
    target.mainProgress = null;
    target.noContentView = null;
  }
}
