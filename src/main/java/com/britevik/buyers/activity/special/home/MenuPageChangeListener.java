/*
 * Keeps the flow-layout menu in step with the pager: each newly selected page highlights the menu
 * view at the same index. renderDetail registers it on the tab strip.
 */
package com.britevik.buyers.activity.special.home;

import android.support.v4.view.ViewPager;

import com.britevik.components.view.SpecialMenuView;

class MenuPageChangeListener implements ViewPager.OnPageChangeListener {
    MenuPageChangeListener(HomeSpecialActivity activity) {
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
        // Menus are built only when the content has a menu list, so the layout may hold fewer
        // children than there are pages.
        if (activity.menuFlowLayout.getChildCount() > position) {
            activity.highlightMenu((SpecialMenuView) activity.menuFlowLayout.getChildAt(position));
        }
    }
}
