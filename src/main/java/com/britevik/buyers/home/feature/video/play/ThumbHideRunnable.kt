/*
 * When run, hides the video player's thumbnail image, looking the player up at run time so that
 * posting the Runnable for later acts on the current view.
 */
package com.britevik.buyers.home.feature.video.play

import android.view.View
import com.britevik.buyers.home.R
import com.britevik.buyers.home.view.HomeVideoPlayer
import org.jetbrains.anko.find

private class ThumbHideRunnable(private val activity: VideoPlayActivity): Runnable {
    override fun run() {
        activity.find<HomeVideoPlayer>(R.id.videoplayer).thumbImageView.visibility = View.GONE
    }
}
