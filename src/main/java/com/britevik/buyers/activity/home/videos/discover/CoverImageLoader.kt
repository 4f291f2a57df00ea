/*
 * Acts as a function from ImageView to Unit that shows the large locally cached image stored under
 * cacheKey in the given thumbnail view, using the player's context.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.widget.ImageView
import com.britevik.components.video.BuyerVideoPlayer
import com.britevik.widget.common.util.ImageLoaderUtil

/**
 * Loads the cover image into the given thumbnail view.
 */
internal class CoverImageLoader(private val player: BuyerVideoPlayer, private val cacheKey: String) : (ImageView) -> Unit {
    override fun invoke(thumbImageView: ImageView) {
        ImageLoaderUtil.displayLocalLargeImage(player.context, cacheKey, thumbImageView)
    }

}
