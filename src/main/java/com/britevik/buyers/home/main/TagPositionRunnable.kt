/*
 * Shows the picture search tag and places it by margins taken from the picture search button's
 * window position. It uses the button's measured sizes, so it must run after that button is
 * measured.
 */
package com.britevik.buyers.home.main

import android.view.View
import android.widget.RelativeLayout

internal class TagPositionRunnable(private val fragment: MainFragment) : Runnable {

    override fun run() {
        fragment.picSearchNewTag.visibility = View.VISIBLE
        val location = IntArray(2)
        fragment.btnPicSearch.getLocationInWindow(location)
        // Anchor the tag near the upper right corner of the picture search button
        val layoutParams = fragment.picSearchNewTag.layoutParams as RelativeLayout.LayoutParams
        // Integer division applies. A width of 48 gives 48 / 5 * 3 = 27 past the button's left
        // edge, and a height of 50 lifts the top 20 above it.
        layoutParams.leftMargin = location[0] + fragment.btnPicSearch.measuredWidth / 5 * 3
        layoutParams.topMargin = location[1] - fragment.btnPicSearch.measuredHeight / 5 * 2
        fragment.picSearchNewTag.layoutParams = layoutParams
    }
}
