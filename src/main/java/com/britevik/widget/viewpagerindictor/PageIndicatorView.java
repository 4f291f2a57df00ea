/*
 * Shared state for pager indicators: the pager, its current page and its scroll offset, which the
 * pager's callbacks update and the subclasses' onDraw reads after invalidate. Taps are turned into
 * page changes in onTouchEvent.
 */
package com.britevik.widget.viewpagerindictor;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base of the page indicators: follows a ViewPager's current page and scroll offset, and, when
 * next-click is on, a tap on its right or left half turns to the next or previous page.
 */
abstract class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    int currentPage;
    float positionOffset;
    boolean enableNextClick = true;

    PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager view) {
        // Unhooks from a previous pager so only one pager drives this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Reads the page now, since no callback fires until the pager next moves.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setEnableNextClick(boolean enableNextClick) {
        this.enableNextClick = enableNextClick;
    }

    int getCount() {
        // No pager or no adapter counts as zero pages, which makes drawing and taps do nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableNextClick || viewPager == null || getCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Example: width 300, a tap at x 200 on page 2 of 5 turns to page 3; a tap at exactly
            // x 150 does nothing.
            if (event.getX() > getWidth() / 2f && currentPage < getCount() - 1) {
                viewPager.setCurrentItem(currentPage + 1);
            } else if (event.getX() < getWidth() / 2f && currentPage > 0) {
                viewPager.setCurrentItem(currentPage - 1);
            }
        }
        // Every event, down included, is consumed here, because a view that declines ACTION_DOWN
        // receives no ACTION_UP.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page to the left of the scroll; positionOffset runs from 0 up to below 1
        // toward the next page.
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        positionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
