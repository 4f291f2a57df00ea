/*
 * Page listener for the detail screen's ViewPager. On each page selection it asks the activity to
 * update the tabs for the member, update scroll-to-top for the tab and refresh the tab fragment.
 * It also logs a view event for the second page only. The presenter's company content is
 * preferred, and the activity's own copy is used when the presenter has none yet.
 */
package com.britevik.buyers.activity.company;

import android.support.v4.view.ViewPager;

import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.CompanyBasicContent;
import com.britevik.widget.common.util.MemberTypeChecks;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final CompanyDetailActivity activity;

    PageChangeListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // When the presenter has not loaded content yet, the activity's companyContent is used
        // instead.
        activity.updateTabsForMember(
                position,
                activity.presenter.companyContent == null ? activity.companyContent : activity.presenter.companyContent
        );
        activity.updateScrollTopForTab(position);
        activity.refreshTabFragment(position);

        // Any exception while building the event, such as both content sources being null, is
        // swallowed so page selection still completes.
        try {
            CompanyBasicContent companyBasicContent = activity.presenter.companyContent == null ?
                    activity.companyContent : activity.presenter.companyContent;
            // Only position 1 is logged: free, active or zombie members send "180002" and others
            // send "160009", each with the company id under "T0006".
            if (position == 1) {
                AnalyticsTracker.instance.buildRequestFromPairs(
                        MemberTypeChecks.isFreeActiveOrZombie(companyBasicContent.getMemberType()) ? "180002" : "160009",
                        "T0006",
                        companyBasicContent.getCompanyId()
                );
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Scroll progress and scroll state are not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
