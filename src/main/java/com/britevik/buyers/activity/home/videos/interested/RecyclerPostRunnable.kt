/*
 * Runnable that, when run, asks the scroll listener's adapter to auto-play within the given
 * RecyclerView.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.support.v7.widget.RecyclerView

internal class RecyclerPostRunnable(private val owner: InterestedScrollListener, private val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        owner.adapter.autoPlay(recyclerView)
    }
}
