/*
 * Handles a video-list response when content is present. The first non-empty list is shown and
 * advances the presenter's loginState from 1 to 2, so later responses only call showVideoCount.
 * Every handled response ends the refresh.
 */
package com.britevik.buyers.activity.home.videos.discover

import com.britevik.buyers.activity.module.home.VideoListResponse

internal class VideoListResponseHandler(private val mPresenter: VideosPresenter) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // The cast throws if any other type is passed in.
        val vistResponse = p1 as VideoListResponse
        vistResponse.content?.run {
            val items = videoList
            if (mPresenter.loginState == 1) {
                if (!items.isNullOrEmpty()) {
                    // 刷新当前整个数据列表，然后状态改成 2
                    mPresenter.view.showVideos(items.toMutableList())
                    mPresenter.loginState++
                } else {
                    mPresenter.view.hideLoading()
                }
            } else {
                mPresenter.view.showVideoCount(103)
            }
            mPresenter.view.setRefreshing2(false)
            mPresenter.view.showRefreshComplete()
        }
    }
}
