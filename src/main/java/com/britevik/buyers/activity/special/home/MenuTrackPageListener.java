/*
 * Sends an analytics event for each page selection, tagged with the id and name of the selected
 * menu. The menu is looked up in the activity's pager adapter content by page index. onCreate adds
 * this listener directly to the ViewPager.
 */
package com.britevik.buyers.activity.special.home;

import android.support.v4.view.ViewPager;

import com.britevik.buyers.activity.module.special.detail.SpecialDetailMenu;
import com.britevik.widget.common.analytics.AnalyticsTracker;

class MenuTrackPageListener implements ViewPager.OnPageChangeListener {
    MenuTrackPageListener(HomeSpecialActivity activity) {
        this.activity = activity;
    }

     final HomeSpecialActivity activity;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        //加入统计items
        if (activity.pagerAdapter != null && activity.pagerAdapter.content != null && activity.pagerAdapter.content.activityMenuList != null) {
            // Selections before the first renderDetail fail the checks above and send nothing; the
            // index points into the same list the adapter builds its fragments from.
            SpecialDetailMenu menu = activity.pagerAdapter.content.activityMenuList.get(position);
            // Null menu entries are skipped, so no event is sent for them.
            if (menu != null) {
                AnalyticsTracker.instance.buildRequestFromPairs("40002",
                        "T0002", menu.menuId,
                        "T0003", menu.menuName);
            }
        }
    }
}
