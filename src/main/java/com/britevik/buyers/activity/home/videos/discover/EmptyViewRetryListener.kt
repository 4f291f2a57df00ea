/*
 * Decides what the empty view's button does. When there were no search results it opens the
 * sourcing request screen; otherwise it retries by swapping the empty view for the video list and
 * reloading.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.view.View
import com.britevik.router.Router
import com.britevik.widget.common.view.BuyerPageEmptyView

/**
 * 空视图重试监听
 */
class EmptyViewRetryListener(val fragment: DiscoverVideosFragment) : BuyerPageEmptyView.OnButtonClickListener {
    override fun onButtonClick() {
        // One button serves both cases, so the view's current status picks the action.
        when (fragment.emptyView.status) {
            BuyerPageEmptyView.Status.SearchNoResult -> {
                // 如果是搜索无结果，跳转询价
                Router.getInstance().build("PostSourcingRequestActivity").open(fragment.activity)
            }
            else -> {
                // 其他都是重试
                fragment.emptyView.visibility = View.GONE
                fragment.recyclerVideos.visibility = View.VISIBLE
                // The list is made visible before loading so that the reloaded videos show in it.
                fragment.loadVideos()
            }
        }
    }
}
