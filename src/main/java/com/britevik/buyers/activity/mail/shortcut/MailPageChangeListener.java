/*
 * Sends one fixed analytics event each time the user settles on a different inquiry page, and
 * leaves the scroll callbacks empty.
 */
package com.britevik.buyers.activity.mail.shortcut;

import android.support.v4.view.ViewPager;

import com.britevik.widget.common.analytics.AnalyticsTracker;

class MailPageChangeListener implements ViewPager.OnPageChangeListener {
    final RecentInquiriesFragment fragment;

    MailPageChangeListener(RecentInquiriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The same event id is sent for every page, and the selected position is not included.
        AnalyticsTracker.instance.buildRequestFromPairs("130021");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
