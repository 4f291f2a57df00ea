/*
 * Click listener that opens the given video item through the owner's one-argument showVideo,
 * between the GrowingIO and Sensors Data click hooks.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.module.home.VideoListItem
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class VideoItemClickListener(
        private val owner: VideosWrapper,
        private val item: VideoListItem
) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // The item is fixed at construction, so a view that should open a different video needs a
        // new listener.
        owner.showVideo(item)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
