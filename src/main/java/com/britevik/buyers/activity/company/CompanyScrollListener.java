/*
 * Scroll listener for CompanyInfoFragment. On each scroll it reports to the fragment's listener
 * whether the page can scroll up, then plays the fragment's video while its image container is on
 * screen and stops it otherwise.
 */
package com.britevik.buyers.activity.company;

import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;

class CompanyScrollListener implements NestedScrollView.OnScrollChangeListener {

    final CompanyInfoFragment fragment;

    CompanyScrollListener(CompanyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (fragment.listener != null) fragment.listener.onStateChanged(fragment.canScrollUp());
        // Pages without a video view stop here.
        if (fragment.imageView == null) return;

        Rect bounds = new Rect();
        fragment.scrollView.getHitRect(bounds);
        if (fragment.imageContainer.getLocalVisibleRect(bounds)) {
            fragment.imageView.playVideo();
        } else {
            fragment.imageView.stop();
        }
    }
}
