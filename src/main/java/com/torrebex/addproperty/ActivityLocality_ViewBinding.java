/*
 * Wires ActivityLocality's five view fields to their layout views by id, and clears them again on
 * unbind. The one-argument constructor looks the views up under the activity's window decor view.
 */
package com.torrebex.addproperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class ActivityLocality_ViewBinding implements Unbinder {
  private ActivityLocality target;

  @UiThread
  public ActivityLocality_ViewBinding(ActivityLocality target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLocality_ViewBinding(ActivityLocality target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view has another type.
    target.backParent = Utils.findRequiredViewAsType(source, R.id.commontoolbar_backparent, "field 'backParent'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commontoolbar_titleTv, "field 'titleTv'", TextView.class);
    target.locationList = Utils.findRequiredViewAsType(source, R.id.locality_locationList, "field 'locationList'", ListView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.locality_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.addressField = Utils.findRequiredViewAsType(source, R.id.locality_localityField, "field 'addressField'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLocality target = this.target;
    // Clearing target first makes any later unbind call throw here, and nulling the fields drops
    // the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backParent = null;
    target.titleTv = null;
    target.locationList = null;
    target.mainProgress = null;
    target.addressField = null;
  }
}
