/*
 * Moves arrowView of a CategoryEntryIndicateActivity along with the list. This happens only while
 * headerHidden is set and at least 500 ms have passed since lastIndicateTime. When a touch scroll
 * begins, the current scroll offset is saved in listScrollY. Each later onScroll shifts
 * arrowView's top margin by the change since that saved value, then saves the new offset.
 */
package com.britevik.buyers.activity.search.category;

import android.widget.AbsListView;
import android.widget.LinearLayout;

class IndicatorScrollListener implements AbsListView.OnScrollListener {
    final CategoryEntryIndicateActivity activity;

    IndicatorScrollListener(CategoryEntryIndicateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (activity.headerHidden && System.currentTimeMillis() - activity.lastIndicateTime >= 500) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // do nothing
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                // The baseline is reset at the start of each drag, so movement made while the
                // listener was inactive is not added to the arrow's margin.
                activity.listScrollY = activity.computeScrollOffset(view);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (activity.headerHidden && System.currentTimeMillis() - activity.lastIndicateTime >= 500) {
            int currentOffset = activity.computeScrollOffset(view);
            int delta = currentOffset - activity.listScrollY;
            // update view
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.arrowView.getLayoutParams();
            // For example, if the offset goes from 120 to 150, delta is 30 and the top margin
            // shrinks by 30 pixels, so the arrow moves up by 30.
            params.topMargin -= delta;
            activity.arrowView.setLayoutParams(params);
            // update last offset
            activity.listScrollY = currentOffset;
        }
    }
}
