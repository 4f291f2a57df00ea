/*
 * Reads the VideoItem parcelable under the key videoItem from the launching intent and returns
 * null when that extra is absent.
 */
package com.britevik.buyers.home.feature.video.play

import com.britevik.buyers.home.module.video.VideoItem

private class VideoItemProvider(val activity: VideoPlayActivity): () -> VideoItem? {
    override fun invoke(): VideoItem? {
        return activity.intent.getParcelableExtra<VideoItem>("videoItem")
    }
}
