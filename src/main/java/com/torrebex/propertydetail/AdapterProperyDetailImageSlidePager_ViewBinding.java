/*
 * Binds the pager adapter's single banner image field to the view with that id under the given
 * source view. unbind sets the field back to null and throws if the binding was already cleared.
 * The lookup is required, so a source without that image id makes the constructor throw.
 */
package com.torrebex.propertydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class AdapterProperyDetailImageSlidePager_ViewBinding implements Unbinder {
  private AdapterProperyDetailImageSlidePager target;

  @UiThread
  public AdapterProperyDetailImageSlidePager_ViewBinding(AdapterProperyDetailImageSlidePager target,
      View source) {
    this.target = target;

    target.propertyslide_bannerImg = Utils.findRequiredViewAsType(source, R.id.propertyslide_bannerImg, "field 'propertyslide_bannerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterProperyDetailImageSlidePager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.propertyslide_bannerImg = null;
  }
}
