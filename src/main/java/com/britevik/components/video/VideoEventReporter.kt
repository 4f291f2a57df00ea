/*
 * Turns player user actions into analytics requests. report first converts the trailing objects
 * into a video-info record through BuyerVideoPlayer.getConvertBuyerVideoInfo. It then picks one
 * analytics event id from eventType and sends it. Most requests carry the product id, the value as
 * text and the page type. Unmatched types are only logged.
 */
package com.britevik.components.video

import com.britevik.common.log.Logger2
import com.britevik.videoplayer.UserActionListener
import com.britevik.widget.common.analytics.AnalyticsTracker

class VideoEventReporter : UserActionListener {

    override fun report(eventType: Int, value: Any?, code: Int, vararg objects: Any) {
        // Conversion happens before the switch, so it runs even for event types that end up in the
        // log-only branch.
        val info = BuyerVideoPlayer.getConvertBuyerVideoInfo(*objects)
        // Maps player user-action codes to analytics events
        when (eventType) {
            // Types 0 and 2 share this branch. EXPO videos send 160011 with only the video type.
            // Every other video type sends 160010 with product, value and page type, including
            // unknown strings that fromValue turns into NORMAL.
            0, 2 ->
                if (VideoType.fromValue(info.getVideoType()) == VideoType.EXPO) {
                    //T0036 视频类型
                    AnalyticsTracker.instance.buildRequestFromPairs("160011", "T0036", info.getVideoType())
                } else {
                    //T0035 用户发生动作时间所到时间轴上多少秒
                    AnalyticsTracker.instance.buildRequestFromPairs("160010", "T0017", info.getProductId(), "T0035", value.toString(), "T0045", info.getPageType())
                }
            // In these branches value.toString() sends the text "null" when value is null, not an
            // empty field.
            13 -> AnalyticsTracker.instance.buildRequestFromPairs("160013", "T0017", info.getProductId(), "T0035", value.toString(), "T0045", info.getPageType())
            14 -> AnalyticsTracker.instance.buildRequestFromPairs("160014", "T0017", info.getProductId(), "T0035", value.toString(), "T0045", info.getPageType())
            15 -> AnalyticsTracker.instance.buildRequestFromPairs("160016", "T0017", info.getProductId(), "T0035", value.toString(), "T0045", info.getPageType())
            16 -> AnalyticsTracker.instance.buildRequestFromPairs("160015", "T0017", info.getProductId(), "T0035", value.toString(), "T0045", info.getPageType())
            3 -> AnalyticsTracker.instance.buildRequestFromPairs("160017", "T0017", info.getProductId(), "T0035", value.toString(), "T0045", info.getPageType())
            // Type 7 is the only branch that also records a page view, P0081, after its event
            // request.
            7 -> {
                AnalyticsTracker.instance.buildRequestFromPairs("160018", "T0017", info.getProductId(), "T0035", value.toString(), "T0045", info.getPageType())
                AnalyticsTracker.instance.trackPage("P0081")
            }
            4 -> AnalyticsTracker.instance.buildRequestFromPairs("160019", "T0017", info.getProductId(), "T0035", value.toString(), "T0045", info.getPageType())
            8 -> AnalyticsTracker.instance.buildRequestFromPairs("160020", "T0017", info.getProductId(), "T0035", value.toString(), "T0045", info.getPageType())
            17 -> AnalyticsTracker.instance.buildRequestFromPairs("160025", "T0017", info.getProductId(), "T0035", value.toString(), "T0045", info.getPageType())
            else -> {
                // Any other type, for example 1, 5 or 9, sends nothing to analytics and only logs
                // its number under USER_EVENT.
                Logger2.log("USER_EVENT", eventType.toString())
            }
        }
    }
}
