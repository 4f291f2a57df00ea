/*
 * Click handler on the video player that calls the adapter's contactSupplier with the item and a
 * third argument of true, using the player's context rather than the clicked view's.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.view.View
import com.britevik.buyers.activity.module.home.VideoListItem
import com.britevik.components.video.BuyerVideoPlayer

internal class VideoPlayClickListener(
        private val adapter: InterestedVideosAdapter,
        private val player: BuyerVideoPlayer,
        private val item: VideoListItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.contactSupplier(player.context, item, true)
    }
}
