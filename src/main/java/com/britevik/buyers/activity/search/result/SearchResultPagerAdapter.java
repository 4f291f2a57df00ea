/*
 * Supplies the product and supplier result pages to a ViewPager and reuses fragments already held
 * by the FragmentManager instead of recreating them. The page list comes from setFragments, and
 * getCount follows its size. instantiateItem and destroyItem queue add, attach and detach
 * operations on one shared transaction, and finishUpdate commits that transaction in a single
 * step. setPrimaryItem keeps menu visibility and the user-visible hint on for the current page
 * only. Page titles come from string resources by position.
 */
package com.britevik.buyers.activity.search.result;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.britevik.buyers.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPagerAdapter extends FragmentPagerAdapter {

    /**
     * Pending transaction shared by instantiateItem and destroyItem during one pager update. It is
     * null when nothing is queued.
     */
    private FragmentTransaction mCurTransaction = null;

    /**
     * The page last marked visible by setPrimaryItem. Any other page that is created starts with
     * its visibility hints off.
     */
    private Fragment mCurrentPrimaryItem = null;

    private final FragmentManager mFragmentManager;

    private Activity activity;

    private List<BaseSearchResultFragment> fragments;


    public SearchResultPagerAdapter(Activity activity, FragmentManager fm) {
        super(fm);
        this.mFragmentManager = fm;
        this.activity = activity;
        fragments = new ArrayList<>();
    }


    /**
     * Position 0 gives the product title and 1 the supplier title. Any other position returns an
     * empty string.
     */
    private String getTabTitle(int i) {
        String title = "";
        switch (i) {
            case 0:// 产品
                title = activity.getResources().getString(R.string.search_result_tag_product);
                break;
            case 1:// 供应商
                title = activity.getResources().getString(R.string.search_result_tag_supplier);
                break;
        }
        return title;
    }

    /**
     * For example, viewId 5 and id 1 give the tag "android:switcher:5:1".
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detaching instead of removing keeps the fragment in the manager, so its tag lookup finds
        // it again when the page comes back.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // commitNowAllowingStateLoss runs the queued operations synchronously and does not
            // throw if state was already saved. Clearing the field lets the next update start a
            // fresh transaction.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // getItemId is not overridden here, so it returns the position, and the tag for page 1
        // ends in ":1".
        final long itemId = getItemId(position);
        // Do we already have this fragment?
        String name = makeFragmentName(R.id.search_result_vp, itemId);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));
        }
        // New or re-attached pages start with menus and visibility hints off unless they are
        // already the primary page.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // It acts only when the primary page changes. The old page's hints are turned off before
        // the new page's are turned on.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public BaseSearchResultFragment getItem(int position) {
        // A fragment already registered under the position tag is returned before the list entry,
        // so a restored fragment is reused. Otherwise the list supplies the page.
        String name = makeFragmentName(R.id.search_result_vp, position);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            return (BaseSearchResultFragment) fragment;
        }
        return fragments.get(position);
    }

    public void setFragments(List<BaseSearchResultFragment> fragments) {
        // The given list is copied into the adapter's own list, and notifyDataSetChanged makes the
        // pager read getCount again.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }
}
