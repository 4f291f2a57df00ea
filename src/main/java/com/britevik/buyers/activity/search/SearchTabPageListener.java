/*
 * Keeps the hint and the presenter's search type in step with the selected tab: page 0 means
 * products and any other page means suppliers, with the suggestion layout hidden on every change.
 */
package com.britevik.buyers.activity.search;

import android.support.v4.view.ViewPager;

class SearchTabPageListener implements ViewPager.OnPageChangeListener {

    final SearchEntryActivity activity;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.showProductSearchHint();
        if (position == 0) {
            activity.showProductHint();
        } else {
            activity.showSupplierHint();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    SearchTabPageListener(SearchEntryActivity outer) {
        activity = outer;
    }
}
