/*
 * Defines the MVP pair for the discover video list. The View renders and appends video lists,
 * refresh and loading state, messages, counts, tab position and follow or like status. The
 * Presenter, which is Startable, handles follow, unfollow and like updates.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.app.Activity
import com.britevik.buyers.activity.base.MvpView
import com.britevik.buyers.activity.base.Startable
import com.britevik.buyers.activity.module.home.VideoLikeItem
import com.britevik.buyers.activity.module.home.VideoListItem

interface DiscoverContract {
    interface View : MvpView<Presenter> {
        fun showVideos(list: List<VideoListItem>)
        fun appendVideos(list: List<VideoListItem>)
        fun setRefreshing2(isLoading: Boolean)
        fun showMessage(message: String?)
        fun showToast(message: String?)
        fun hideLoading()
        fun getActivity2(): Activity
        fun showVideoCount(count: Int)
        fun setTabPosition(position: Int)
        fun showRefreshComplete()
        fun showFollowStatus(companyId: String?, productId: String?)
        fun showLikeStatus(companyId: String?, productId: String?)
    }

    interface Presenter : Startable {
        /**
         * Position and both nullable ids go to the presenter together with an onDone callback; the
         * contract does not fix when, on which thread, or how often onDone runs.
         */
        fun follow(position: Int, companyId: String?, productId: String?, onDone: () -> Unit)
        fun unfollow(position: Int, companyId: String?, productId: String?, onDone: () -> Unit)
        fun onLikeUpdated(isGuestLike: Boolean, item: VideoLikeItem)
    }
}
