/*
 * Reacts to page selection in a BaseHomeSpecialActivity's ViewPager. It first selects the menu
 * view at the same index in the activity's flow layout. It then passes the index and its menu
 * entry from the adapter's detail content to dealWithPageSelected.
 */
package com.britevik.buyers.activity.special.home;

import android.support.v4.view.ViewPager;

import com.britevik.buyers.activity.module.special.detail.SpecialDetailMenu;
import com.britevik.components.view.SpecialMenuView;

class BaseMenuPageListener implements ViewPager.OnPageChangeListener {
    BaseMenuPageListener(BaseHomeSpecialActivity activity) {
        this.activity = activity;
    }

    final BaseHomeSpecialActivity activity;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selection is skipped when the flow layout holds fewer children than the selected index,
        // so getChildAt never yields null here.
        if (activity.menuFlowLayout.getChildCount() > position) {
            activity.selectMenu((SpecialMenuView) activity.menuFlowLayout.getChildAt(position));
        }

        //加入统计items
        if (activity.mFragmentPagerAdapter != null && activity.mFragmentPagerAdapter.getDetailContent() != null && activity.mFragmentPagerAdapter.getDetailContent().activityMenuList != null) {
            // Reached only when adapter, detail content and menu list all exist, so a page change
            // before the detail arrives passes without reporting.
            SpecialDetailMenu menu = activity.mFragmentPagerAdapter.getDetailContent().activityMenuList.get(position);
            activity.dealWithPageSelected(position, menu);
        }
    }
}
