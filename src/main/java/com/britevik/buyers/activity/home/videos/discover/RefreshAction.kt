/*
 * Shows the refresh spinner, then reloads through the presenter's onLikeUpdated with the wrapper's
 * likeItem, or hides the spinner again while already loading.
 */
package com.britevik.buyers.activity.home.videos.discover

class RefreshAction(private val fragment: DiscoverVideosFragment) : () -> Unit {
    override fun invoke() {
        fragment.swipeRefreshLayout.isRefreshing = true

        if (!fragment.loading) {
            fragment.videosPresenter.onLikeUpdated(true, fragment.videosWrapper.likeItem)
        } else {
            fragment.swipeRefreshLayout.isRefreshing = false
        }
    }
}
