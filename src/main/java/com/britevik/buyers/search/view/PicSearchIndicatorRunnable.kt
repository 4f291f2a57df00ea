/*
 * Cycles a highlight through the children of a PicSearchProgressView. Each run resets the current
 * child to the unselected drawable, moves currentIndex on and marks the new child selected. It
 * then reposts itself on the view's handler after indicatorDelay milliseconds, and does so only
 * while the new index is in range.
 */
package com.britevik.buyers.search.view

import com.britevik.buyers.search.R

class PicSearchIndicatorRunnable(private val view: PicSearchProgressView) : Runnable {
    override fun run() {
        if (view.currentIndex >= 0 && view.childCount - 1 >= view.currentIndex) {
            view.getChildAt(view.currentIndex).setBackgroundResource(R.drawable.widget_search_circle_indicator_unselected)
        }

        // advance to the next indicator, wrapping back to the first one
        view.currentIndex = if (view.currentIndex == 0 || view.currentIndex % (view.childCount - 1) != 0) {
            // With four children the index goes 0→1, 1→2 and 2→3; at 3, 3 % 3 == 0, so it wraps to
            // 0.
            view.currentIndex % (view.childCount - 1) + 1
        } else {
            0
        }

        if (view.currentIndex >= 0 && view.childCount - 1 >= view.currentIndex) {
            view.getChildAt(view.currentIndex).setBackgroundResource(R.drawable.widget_search_circle_indicator_selected)
            view.handler.postDelayed(this, view.indicatorDelay.toLong())
        }
    }

}
