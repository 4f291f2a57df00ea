/*
 * Click listener that opens a video item through the owner's showVideo and passes the player's
 * context along with the item.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.module.home.VideoListItem
import com.britevik.components.video.BuyerVideoPlayer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class VideoPlayClickListener(
        private val owner: VideosWrapper,
        private val player: BuyerVideoPlayer,
        private val item: VideoListItem) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // Unlike VideoItemClickListener, this uses the showVideo overload that takes a context,
        // which comes from the player view.
        owner.showVideo(player.context, item)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
