/*
 * Serves as a cover-setting function: when called with an ImageView, it loads the image at
 * videoUrl into that view using the player's context.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.widget.ImageView
import com.britevik.components.video.BuyerVideoPlayer
import com.britevik.widget.common.util.ImageLoaderUtil

class VideoCoverLoader(private val player: BuyerVideoPlayer, private val videoUrl: String) : (ImageView) -> Unit {
    override fun invoke(coverImageView: ImageView) {
        ImageLoaderUtil.displayLocalLargeImage(player.context, videoUrl, coverImageView)
    }
}
