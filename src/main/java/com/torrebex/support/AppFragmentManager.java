package com.torrebex.support;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.torrebex.R;
import com.torrebex.searchproperty.FragmentSearchViewGrid;
import com.torrebex.searchproperty.FragmentSearchViewList;
import com.torrebex.searchproperty.FragmentSearchViewMap;

/**
 * Shows one of the search result views in the search screen's container, under the tag that the
 * screen looks it up by: 1910 list ("searchlist"), 1911 grid ("searchgrid"), 1912 map ("searchmap").
 */
public class AppFragmentManager {

    private final AppCompatActivity activity;

    public AppFragmentManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void makeFragmentTransaction(int fragmentId, Bundle bundle) {
        Fragment fragment;
        String tag;
        switch (fragmentId) {
            case 1911:
                fragment = new FragmentSearchViewGrid();
                tag = "searchgrid";
                break;
            case 1912:
                fragment = new FragmentSearchViewMap();
                tag = "searchmap";
                break;
            default:
                fragment = new FragmentSearchViewList();
                tag = "searchlist";
                break;
        }
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_fragmentcontainer, fragment, tag)
                .commit();
    }
}
