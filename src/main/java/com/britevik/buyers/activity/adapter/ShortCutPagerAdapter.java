/*
 * Feeds tabs to a ViewPager from a list of PageItem holders, each with a title and a fragment that
 * already exists. The count, the fragment and the tab title for a position are all read from that
 * list.
 */
package com.britevik.buyers.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The phrase screen's tabs: each page a fragment with its title.
 */
public class ShortCutPagerAdapter extends FragmentPagerAdapter {
    private final List<PageItem> pages;

    public ShortCutPagerAdapter(FragmentManager fm, List<PageItem> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for this only when no fragment for the position is already
        // attached in the FragmentManager.
        return pages.get(position).fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    /**
     * This is a plain holder whose two fields are filled by the caller and read by position.
     */
    public static class PageItem {
        public String title;
        public Fragment fragment;
    }
}
