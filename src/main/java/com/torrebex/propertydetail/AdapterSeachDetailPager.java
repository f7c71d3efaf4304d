package com.torrebex.propertydetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Tab pages: each fragment with its tab title, in the order they are added. The pager tells each
 * page when it becomes visible (setUserVisibleHint), which some pages load on.
 */
public class AdapterSeachDetailPager extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public AdapterSeachDetailPager(FragmentManager fm) {
        super(fm);
    }

    public void addFragmenents(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
