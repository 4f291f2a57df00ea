/*
 * Supplies two pages to a ViewPager: position 0 builds a SearchHistoryFragment and any other
 * position a SearchHistoryFragment2. Page titles come from the list passed in.
 */
package com.britevik.buyers.activity.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.britevik.buyers.activity.search.history.SearchHistoryFragment;
import com.britevik.buyers.activity.search.history.SearchHistoryFragment2;

import java.util.ArrayList;

public class SearchTabAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> titles;
    public SearchTabAdapter(FragmentManager fm,ArrayList<String> titles) {
        super(fm);
        this.titles  =  titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on each call, since the state pager adapter may destroy pages
        // and ask for them again.
        if(position == 0){
            return SearchHistoryFragment.newInstance();
        }else{
            return SearchHistoryFragment2.newInstance();
        }

    }

    /**
     * Titles are only shown when exactly two are given.
     */
    @Override
    public CharSequence getPageTitle(int position) {
      // With three titles, for example, every page gets an empty title.
      if(titles.size() == 2) {
          if (position == 0) {
              return titles.get(0);
          } else {
              return titles.get(1);
          }
      }else{
          return "";
      }
    }

    @Override
    public int getCount() {
        // The page count is fixed at two, whatever the size of titles.
        return 2;
    }
}
