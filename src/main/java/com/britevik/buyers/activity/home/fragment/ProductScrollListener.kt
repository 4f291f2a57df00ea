/*
 * Shows the scroll-to-top button once scrolling stops with the first visible item past position
 * zero, and hides it when the list rests at the top. Requires the RecyclerView's layout manager to
 * be a GridLayoutManager.
 */
package com.britevik.buyers.activity.home.fragment

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

class ProductScrollListener(private val fragment: HomeFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val firstPosition = (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (firstPosition == 0) {
                fragment.top.visibility = View.GONE
            } else {
                fragment.top.visibility = View.VISIBLE
            }
        }
    }
}
