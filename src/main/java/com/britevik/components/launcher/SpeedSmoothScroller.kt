/*
 * A LinearSmoothScroller that scrolls faster than its density-based default speed and lands the
 * target item at the start of the list.
 */
package com.britevik.components.launcher

import android.content.Context
import android.graphics.PointF
import android.support.v7.widget.LinearSmoothScroller
import android.util.DisplayMetrics

class SpeedSmoothScroller(private val context: Context, baseContext: Context): LinearSmoothScroller(baseContext){
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        displayMetrics?.run {
            // The return value is milliseconds per pixel. At 480 dpi that is 5/480, about 0.0104
            // ms, so 1000 px take roughly 10 ms.
            return 5f / densityDpi

        } ?: run {
            return super.calculateSpeedPerPixel(displayMetrics)
        }

    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {

        return super.computeScrollVectorForPosition(targetPosition)
    }

    /**
     * SNAP_TO_START aligns the target item's top edge with the top of the RecyclerView.
     */
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }



}
