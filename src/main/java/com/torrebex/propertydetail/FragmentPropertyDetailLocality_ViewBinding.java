/*
 * Binds the single view field of FragmentPropertyDetailLocality to the
 * searchdetaillocal_mainParent view found in the given source, and clears it again on unbind.
 */
package com.torrebex.propertydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class FragmentPropertyDetailLocality_ViewBinding implements Unbinder {
  private FragmentPropertyDetailLocality target;

  @UiThread
  public FragmentPropertyDetailLocality_ViewBinding(FragmentPropertyDetailLocality target,
      View source) {
    this.target = target;

    // Throws IllegalStateException when the id is absent from source or the view found is not a
    // RelativeLayout.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.searchdetaillocal_mainParent, "field 'mainView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPropertyDetailLocality target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
  }
}
