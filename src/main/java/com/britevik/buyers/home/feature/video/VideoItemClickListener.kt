/*
 * Handles a tap on a video card by recording the click and then opening VideoPlayActivity with the
 * card's item and position. Taps that come within 500 ms of the previous accepted tap are dropped.
 * On API 21 and later the thumbnail is animated as a shared element into the new screen.
 */
package com.britevik.buyers.home.feature.video

import android.content.Intent
import android.support.v4.app.ActivityCompat
import android.view.View
import com.hw.ycshareelement.YcShareElement
import com.britevik.buyers.home.feature.video.play.VideoPlayActivity
import com.britevik.components.action.SensorsTracker
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.CommonUtils

internal class VideoItemClickListener(
        private val viewHolder: VideoItemViewHolder,
        private val itemView: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        // This tracking runs before the 500 ms check, so it also records taps that are then
        // dropped.
        SensorsTracker.trackFeaturedClick("video", viewHolder.videoItem?.prodId?: "",
            viewHolder.videoItem?.videoId?: "", viewHolder.videoItem?.comId?: "")
        // lastClickTime lives in the holder's companion, so the window is shared by every card. A
        // tap on one card blocks a tap on another card 300 ms later.
        if (System.currentTimeMillis() - VideoItemViewHolder.lastClickTime < 500) {
            return
        }
        VideoItemViewHolder.lastClickTime = System.currentTimeMillis()
        AnalyticsTracker.instance.trackEvent("160037",
                "T0017",viewHolder.videoItem?.prodId ?: "",
                "T0035",viewHolder.videoItem?.azureVideoUrl ?: "",
                "T0065","0")
        viewHolder.videoItem?.apply {

            // A card whose item has no image URL opens nothing, although both tracking calls have
            // already run.
            if (this.videoImageUrl != null) {
                val intent = Intent(v.context, VideoPlayActivity::class.java)
                intent.putExtra("videoItem", viewHolder.videoItem)
                intent.putExtra("position", viewHolder.position)

                // A thumbnail hidden by bind (GONE) has height 0, so such cards fall back to a
                // plain startActivity without the transition.
                if (android.os.Build.VERSION.SDK_INT >= 21 && viewHolder.thumbnail.height > 0) {
                    viewHolder.thumbnail.transitionName = "videoImage"
                    val bundle = YcShareElement.buildOptionsBundle(CommonUtils.getActivity(itemView.context), viewHolder)
                    // The activity is started for a result with REQUEST_CODE, so the result is
                    // delivered to the activity resolved from the card's context.
                    ActivityCompat.startActivityForResult(CommonUtils.getActivity(itemView.context), intent,
                        VideoItemViewHolder.REQUEST_CODE, bundle)
                } else {
                    itemView.context.startActivity(intent)
                }
            }
        }
    }
}
