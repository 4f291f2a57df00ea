/*
 * Sends like and unlike requests through MemberApi for the discover view. Each request gets a
 * callback that holds the tab position and a follow-up action, so the view is updated when the
 * reply arrives. onLikeUpdated replays a pending like item through loginAndLike, then clears it.
 */
package com.britevik.buyers.activity.home.videos.discover

import com.britevik.buyers.activity.module.home.VideoLikeItem
import com.britevik.buyers.activity.network.MemberApi

class VideosPresenter(val view: DiscoverContract.View) : DiscoverContract.Presenter {
    override fun start() {
    }

    override fun like(position: Int, id: String?, event: String?, afterAction: (() -> Unit)) {
        // A null id or event is sent as an empty string rather than skipped.
        MemberApi.like(id ?: "", event
                ?: "", LikeRequestCallback(this, position, afterAction, view.getActivity()))
    }

    override fun unlike(position: Int, id: String?, event: String?, afterAction: (() -> Unit)) {
        MemberApi.unlike(id ?: "", event
                ?: "", UnlikeRequestCallback(this, position, afterAction, view.getActivity()))
    }

    /**
     * Chooses the progress path: 1 shows the message, any other value shows follow status; in this
     * class it is only set to 1.
     */
    internal var loginState = 1

    override fun onLikeUpdated(isLogin: Boolean, unLoginLikeItem: VideoLikeItem) {

        if (isLogin) {
            loginState = 1
        }

        MemberApi.loginAndLike(unLoginLikeItem) {

            setDataListener(VideoListResponseHandler(this@VideosPresenter))
            setProgressListener { page, message ->
                if (loginState == 1) {
                    view.showMessage(message)
                    view.showRefreshComplete()
                } else {
                    view.showFollowStatus(page, message)
                    view.showRefreshComplete()
                }
            }
            setSuccessListener { successMessage ->
                view.showMessage(successMessage)
                view.showRefreshComplete()
            }
        }
        // Runs right after loginAndLike returns.
        unLoginLikeItem.clear()
    }
}
