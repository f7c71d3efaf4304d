package com.torrebex.addproperty;

import android.support.v4.app.FragmentManager;

import com.torrebex.propertydetail.AdapterSeachDetailPager;

/**
 * The four steps of the post-property form.
 */
public class AdapterPostPropertyPager extends AdapterSeachDetailPager {

    public AdapterPostPropertyPager(FragmentManager fm) {
        super(fm);
    }
}
