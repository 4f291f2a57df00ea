/*
 * On pull-to-refresh, requests the first page of videos with the wrapper's current parameters, but
 * only when no load is already running.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.support.v4.widget.SwipeRefreshLayout

class VideosRefreshListener(
    private val fragment: DiscoverVideosFragment
) : SwipeRefreshLayout.OnRefreshListener {
    // 下拉刷新
    override fun onRefresh() {
        if (!fragment.loading) {
            fragment.videosPresenter.requestVideos(
                true,
                fragment.videosWrapper.requestParams()
            )
        } else {
            // A load is already in progress, so the spinner is stopped here because no new request
            // will stop it.
            fragment.swipeRefreshLayout.isRefreshing = false
        }
    }
}
