/*
 * Binds FragmentAllProperty's seven view fields from the given root view by resource id and clears
 * them again on unbind. Each lookup goes through Butter Knife's required-view helper, which fails
 * with the quoted field name if a view is missing or has the wrong type.
 */
package com.torrebex.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

public class FragmentAllProperty_ViewBinding implements Unbinder {
    private FragmentAllProperty target;

    @UiThread
    public FragmentAllProperty_ViewBinding(FragmentAllProperty target, View source) {
        // The target is kept so that unbind can later reach the same fragment's fields.
        this.target = target;

        target.rv_property_list = Utils.findRequiredViewAsType(source, R.id.rv_property_list, "field 'rv_property_list'", RecyclerView.class);
        target.mainProgress = Utils.findRequiredViewAsType(source, R.id.properties_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
        target.rl_pagination_progress_bar = Utils.findRequiredViewAsType(source, R.id.rl_pagination, "field 'rl_pagination_progress_bar'", RelativeLayout.class);
        target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.properties_noconnectionView, "field 'noConnectionView'", RelativeLayout.class);
        target.noConnectionRetryTV = Utils.findRequiredViewAsType(source, R.id.properties_noconnectionretryTv, "field 'noConnectionRetryTV'", TextView.class);
        target.noContentView = Utils.findRequiredViewAsType(source, R.id.propertiesfrag_nocontentView, "field 'noContentView'", RelativeLayout.class);
        target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentAllProperty target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the fragment's references to views from a layout that is
        // gone.
        target.rv_property_list = null;
        target.mainProgress = null;
        target.rl_pagination_progress_bar = null;
        target.noConnectionView = null;
        target.noConnectionRetryTV = null;
        target.noContentView = null;
        target.swiperefresh = null;
    }
}
