/*
 * Pager page changes reach the activity's menu: the menu view at the selected page's index in
 * menuFlowLayout is passed to selectMenu, while scroll and scroll-state events are ignored.
 */
package com.britevik.buyers.activity.special.home;

import android.support.v4.view.ViewPager;

import com.britevik.components.view.SpecialMenuView;

/**
 * Keeps the menu's selection on the tab the strip moved to.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final BaseHomeSpecialActivity activity;

    TabPageChangeListener(BaseHomeSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // A page index with no matching child view, as when the menu holds fewer views than the
        // pager has pages, leaves the current selection unchanged.
        if (activity.menuFlowLayout.getChildCount() > position) {
            activity.selectMenu((SpecialMenuView) activity.menuFlowLayout.getChildAt(position));
        }
    }
}
