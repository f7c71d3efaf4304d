/*
 * Binds the list, progress and empty-content views of FragmentPropertyDetailSimilar from the given
 * source view by id, and sets them back to null on unbind.
 */
package com.torrebex.propertydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class FragmentPropertyDetailSimilar_ViewBinding implements Unbinder {
  private FragmentPropertyDetailSimilar target;

  @UiThread
  public FragmentPropertyDetailSimilar_ViewBinding(FragmentPropertyDetailSimilar target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is missing from source or the view
    // found has another class.
    target.similarList = Utils.findRequiredViewAsType(source, R.id.searchdetailsimilar_recyclerView, "field 'similarList'", RecyclerView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.searchdetailsimilar_mainProgress, "field 'mainProgress'", RelativeLayout.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.searchdetailsimilar_nocontentView, "field 'noContentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    FragmentPropertyDetailSimilar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.similarList = null;
    target.mainProgress = null;
    target.noContentView = null;
  }
}
