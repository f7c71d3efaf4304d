/*
 * Adds nothing to the tab pager; fragments and titles added through addFragmenents become tabs in
 * the order they were added.
 */
package com.torrebex.inbox;

import android.support.v4.app.FragmentManager;

import com.torrebex.propertydetail.AdapterSeachDetailPager;

/**
 * The Inbox and Sent tabs.
 */
public class AdapterInboxPager extends AdapterSeachDetailPager {

    public AdapterInboxPager(FragmentManager fm) {
        super(fm);
    }
}
