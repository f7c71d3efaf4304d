/*
 * Connects every view field of ActivitySearch to a view in a given root, matched by id and by the
 * field's declared type. Utils.findRequiredViewAsType fails with an exception that names the field
 * if a view is missing or of the wrong class, so the layout must contain all sixteen ids. unbind
 * reverses the work by setting every field to null.
 */
package com.torrebex.searchproperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class ActivitySearch_ViewBinding implements Unbinder {
  private ActivitySearch target;

  @UiThread
  public ActivitySearch_ViewBinding(ActivitySearch target) {
    // With no root given, the lookup searches the activity's whole window decor view, so it must
    // run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySearch_ViewBinding(ActivitySearch target, View source) {
    // The target is kept only so that unbind can reach it later. Assignments then follow in the
    // same order as the field declarations in ActivitySearch.
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.search_backImg, "field 'backImg'", ImageView.class);
    target.viewTypeImg = Utils.findRequiredViewAsType(source, R.id.search_viewTypeImg, "field 'viewTypeImg'", ImageView.class);
    target.viewTypeParent = Utils.findRequiredViewAsType(source, R.id.search_viewTypeParent, "field 'viewTypeParent'", LinearLayout.class);
    target.mapViewImg = Utils.findRequiredViewAsType(source, R.id.search_mapviewImg, "field 'mapViewImg'", ImageView.class);
    target.mapViewParent = Utils.findRequiredViewAsType(source, R.id.search_mapviewParent, "field 'mapViewParent'", LinearLayout.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.search_searchField, "field 'searchField'", EditText.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.search_fragmentcontainer, "field 'fragmentContainer'", FrameLayout.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_searchList, "field 'searchList'", ListView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.search_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.search_noconnectionView, "field 'noConnectionView'", RelativeLayout.class);
    target.noConnectionRetryTV = Utils.findRequiredViewAsType(source, R.id.search_noconnectionretryTv, "field 'noConnectionRetryTV'", TextView.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.search_nocontentView, "field 'noContentView'", RelativeLayout.class);
    target.filterParent = Utils.findRequiredViewAsType(source, R.id.search_filterParent, "field 'filterParent'", RelativeLayout.class);
    target.pageProgress = Utils.findRequiredViewAsType(source, R.id.search_pageProgress, "field 'pageProgress'", ProgressBar.class);
    target.search_searchtitleField = Utils.findRequiredViewAsType(source, R.id.search_searchtitleField, "field 'search_searchtitleField'", EditText.class);
    target.search_searchtitleBtn = Utils.findRequiredViewAsType(source, R.id.search_searchtitleBtn, "field 'search_searchtitleBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySearch target = this.target;
    // A second call to unbind throws instead of silently doing nothing, because the target
    // reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the view references. Any activity code that touches a view
    // after this point fails with a NullPointerException.
    target.backImg = null;
    target.viewTypeImg = null;
    target.viewTypeParent = null;
    target.mapViewImg = null;
    target.mapViewParent = null;
    target.searchField = null;
    target.fragmentContainer = null;
    target.searchList = null;
    target.mainProgress = null;
    target.noConnectionView = null;
    target.noConnectionRetryTV = null;
    target.noContentView = null;
    target.filterParent = null;
    target.pageProgress = null;
    target.search_searchtitleField = null;
    target.search_searchtitleBtn = null;
  }
}
