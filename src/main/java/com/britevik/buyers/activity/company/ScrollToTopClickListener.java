/*
 * Click handler for the scroll-to-top control. It finds the fragment on the ViewPager's current
 * page and, if that fragment is a ScrollableTab, logs an event and scrolls it to the top.
 */
package com.britevik.buyers.activity.company;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ScrollToTopClickListener implements View.OnClickListener {

    final CompanyDetailActivity activity;

    ScrollToTopClickListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        CompanyPagerAdapter adapter = activity.pagerAdapter;
        ViewPager viewPager = activity.viewPager;
        // The adapter resolves the fragment from the pager's current item, so the action always
        // targets the visible tab.
        Fragment fragment = adapter.getFragmentAt(viewPager, viewPager.getCurrentItem());
        // Fragments that do not implement ScrollableTab are ignored, and event "80001" is logged
        // only when a scroll actually happens.
        if (fragment instanceof ScrollableTab) {
            AnalyticsTracker.instance.buildRequestFromPairs("80001");
            ((ScrollableTab) fragment).scrollToTop();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
