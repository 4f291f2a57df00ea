package com.britevik.buyers.activity.home.videos.interested

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.britevik.widget.common.view.BuyerPageEmptyView

/**
 * InterestedContract
 *
 * Used in: [InterestedVideosFragment]
 *
 */
interface InterestedContract {

  interface View {
    /**
     * Find 'swipeRefreshLayout' by id
     */
    val swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Gives the presenter a fragment to start activities for a result and to get a context from.
     */
    val theFragment: Fragment

    /**
     * Set when the no-category state is asked for before the view exists; onViewCreated shows that
     * state once the view is there.
     */
    var pendingRefresh: Boolean

    /**
     * List of videos
     */
    val interestedVideoList: RecyclerView

    /**
     * Status view container
     */
    val statusView: BuyerPageEmptyView

    /**
     * Floating top view container
     */
    val floatingTop: android.view.View
  }

  interface Presenter {
    /**
     * Notify presenter that the view has been attached
     */
    fun onViewAttached()

    fun onResumeLoad()

    /**
     * Notify presenter that need a refresh
     */
    fun onRefreshRequested()
  }
}
