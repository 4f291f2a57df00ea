/*
 * Sends the reply to a like request back to the presenter's view. Each outcome restores the tab at
 * the stored position. Success first runs the caller's follow-up action, failure shows the message
 * as a toast, and a status reply shows the like status.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.app.Activity
import com.britevik.httpclient.HttpCallback

/**
 * 喜欢请求返回回调
 *
 * @param activity 指代表activity
 */
class LikeRequestCallback(private val presenter: VideosPresenter,
                          private val position: Int,
                          private val listener: () -> Unit,
                          activity: Activity) : HttpCallback(activity) {

    override fun onFailure(news: String?) {

        presenter.view.setTabPosition(position)
        presenter.view.showToast(news)
    }

    override fun onSuccess(obj: Any?) {

        listener.invoke()
        presenter.view.setTabPosition(position)
    }

    override fun onStatus(news: String?, status: String?) {

        presenter.view.setTabPosition(position)
        presenter.view.showLikeStatus(news, status)
    }

}
