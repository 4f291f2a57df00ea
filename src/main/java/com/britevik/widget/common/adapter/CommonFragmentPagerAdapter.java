/*
 * Serves two lists to a FragmentPagerAdapter. The page count comes from the fragment list, and
 * each page's title is read from the title list at the same index, so the title list needs at
 * least as many entries as the fragment list.
 */
package com.britevik.widget.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with their tab titles, matched by index.
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    public CommonFragmentPagerAdapter(List<String> titles, List<Fragment> fragments, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    public List<Fragment> getFragments() {
        return fragments;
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
