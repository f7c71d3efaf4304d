/*
 * Connects the grid fragment's RecyclerView field to its layout view and clears it again on
 * unbind.
 */
package com.torrebex.searchproperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class FragmentSearchViewGrid_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the binding was already cleared.
   */
  private FragmentSearchViewGrid target;

  @UiThread
  public FragmentSearchViewGrid_ViewBinding(FragmentSearchViewGrid target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the grid RecyclerView id is missing from
    // the fragment layout.
    target.searchlistGrid = Utils.findRequiredViewAsType(source, R.id.searchgrid_recyclerView, "field 'searchlistGrid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSearchViewGrid target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchlistGrid = null;
  }
}
