/*
 * Supplies the view with id videoplayer typed as BuyerVideoPlayer. Other files in this package
 * look up the same id as HomeVideoPlayer, so that view is read under both types.
 */
package com.britevik.buyers.home.feature.video.play

import com.britevik.buyers.home.R
import com.britevik.components.video.BuyerVideoPlayer
import org.jetbrains.anko.find

private class VideoPlayerViewProvider(private val activity: VideoPlayActivity): () -> BuyerVideoPlayer {
    override fun invoke(): BuyerVideoPlayer {
        return activity.find<BuyerVideoPlayer>(R.id.videoplayer)
    }
}
