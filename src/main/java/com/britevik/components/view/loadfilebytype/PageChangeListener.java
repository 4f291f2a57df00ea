/*
 * Keeps the preview activity in step with the pager. When a page is selected, it stores the new
 * position, calls reset on the child PhotoViews whose index differs from the current item number,
 * and refreshes the indicator. Scroll callbacks are ignored.
 */
package com.britevik.components.view.loadfilebytype;

import android.support.v4.view.ViewPager;

import com.britevik.widget.photoview.PhotoView;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePreviewActivity activity;

    PageChangeListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        int offset = activity.imagePager.getCurrentItem();
        // Only the views the pager currently holds are visited, and the cast assumes each child is
        // a PhotoView.
        int viewPagerSize = activity.imagePager.getChildCount();
        for (int i = 0; i < viewPagerSize; i++) {
            if (i != offset) {
                ((PhotoView) activity.imagePager.getChildAt(i)).reset();
            }
        }
        activity.updateIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
