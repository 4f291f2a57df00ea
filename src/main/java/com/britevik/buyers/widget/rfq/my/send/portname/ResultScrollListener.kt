/*
 * Hides the keyboard when the user starts dragging the result list. Settling and idle states are
 * ignored.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

import android.support.v7.widget.RecyclerView

class ResultScrollListener(private val fragment: PortNameSearchFragment): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.hideSoftInput()
        }
    }
}
