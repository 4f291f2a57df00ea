/*
 * On each page selection, logs one analytics event for page 0 or page 1, then releases all videos.
 */
package com.britevik.buyers.activity.home.videos

import com.britevik.videoplayer.JZVideoPlayer
import com.britevik.widget.common.analytics.AnalyticsTracker

internal object VideoStopOnPageAction {
    fun onPageChanged(position: Int) {
        // Any other position logs nothing, but videos are still released.
        when (position) {
            0 -> AnalyticsTracker.instance.buildRequestFromPairs("160029")
            1 -> AnalyticsTracker.instance.buildRequestFromPairs("160028")
        }
        JZVideoPlayer.releaseAllVideos()
    }
}
