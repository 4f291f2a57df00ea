/*
 * Forwards RecyclerView scroll events to the owner: an idle state triggers onScrollIdle, and each
 * scroll step calls handleScroll.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.support.v7.widget.RecyclerView
import com.britevik.buyers.activity.home.videos.VideosFragment

class VideoListScrollListener internal constructor(private val owner: VideosWrapper) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.onScrollIdle(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The parent fragment must be a VideosFragment, or the cast fails; its dialog state is
        // passed on with each scroll step.
        owner.handleScroll(recyclerView, (owner.fragment.parentFragment as VideosFragment).isDialogShowing())
    }

}
