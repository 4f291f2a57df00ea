/*
 * Runnable that calls the owner's onScrollIdle with the stored RecyclerView whenever it is run.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.support.v7.widget.RecyclerView

internal class RecyclerScrollTask(private val owner: VideosWrapper, private val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        owner.onScrollIdle(recyclerView)
    }
}
