/*
 * Pager listener held by an ImagePagerIndicator: it forwards the three ViewPager events to the
 * owner's pageChangeListener when one is set and drops them otherwise.
 */
package com.britevik.widget.viewpagerindictor;

import android.support.v4.view.ViewPager;

/**
 * Marks the selected page's indicator and passes the pager's events on to the listener set on the
 * indicator.
 */
class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePagerIndicator owner;

    IndicatorPageChangeListener(ImagePagerIndicator owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (owner.pageChangeListener != null) {
            owner.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The owner's selection is updated before the outside listener hears the event, so that
        // listener already sees the new page marked.
        owner.selectPage(position);
        if (owner.pageChangeListener != null) {
            owner.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (owner.pageChangeListener != null) {
            owner.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
