/*
 * Logs one analytics event per tab when the mail pager selects a new page. The scroll and
 * scroll-state callbacks do nothing.
 */
package com.britevik.buyers.activity.mail.list;

import android.support.v4.view.ViewPager;

import com.britevik.widget.common.analytics.AnalyticsTracker;

class MailPageChangeListener implements ViewPager.OnPageChangeListener {

    final MailListActivity activity;

    MailPageChangeListener(MailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the inbox and page 1 is sent. Any other index logs nothing.
        if (position == 0) {
            // 收件箱页卡
            AnalyticsTracker.instance.trackEvent("130010");
        } else if (position == 1) {
            // 已发送页卡
            AnalyticsTracker.instance.trackEvent("130016");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
