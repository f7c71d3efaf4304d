package com.torrebex.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

/**
 * Binds the checkbox row of FilterTypeAdapter.VH. The id is required and must be a CheckBox, or
 * construction throws.
 */
public class FilterTypeAdapter$VH_ViewBinding implements Unbinder {
  private FilterTypeAdapter.VH target;

  @UiThread
  public FilterTypeAdapter$VH_ViewBinding(FilterTypeAdapter.VH target, View source) {
    this.target = target;

    target.cb_type = Utils.findRequiredViewAsType(source, R.id.cb_type, "field 'cb_type'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterTypeAdapter.VH target = this.target;
    // Unbinding is one-shot: a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_type = null;
  }
}
