/*
 * Serves fragments that already exist, in list order, as the pages of a ViewPager. The list is the
 * caller's own, held by reference, and the page count is its size.
 */
package com.britevik.buyers.activity.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tabs that are fragments made in advance, in their order.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final List<Fragment> fragments;

    public TabFragmentPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions that do not already have a fragment
        // in the FragmentManager.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
