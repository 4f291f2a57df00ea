/*
 * Refreshes the soft keyboard for the keyword field whenever the user selects another search tab;
 * scroll callbacks do nothing.
 */
package com.britevik.buyers.activity.search;

import android.support.v4.view.ViewPager;

import com.britevik.buyers.activity.customerservice.InputUtils;

class SearchPageKeyboardListener implements ViewPager.OnPageChangeListener {

    final SearchEntryActivity activity;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Guards against a page event arriving before the activity has bound the field.
        if (activity.keywordEditText != null) {
            InputUtils.refreshSoftInput(activity, activity.keywordEditText);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    SearchPageKeyboardListener(SearchEntryActivity outer) {
        activity = outer;
    }
}
