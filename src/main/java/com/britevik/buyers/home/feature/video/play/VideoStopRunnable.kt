/*
 * When run, looks up the HomeVideoPlayer and resumes it if its state is 5. For any other state it
 * starts the video and sets the start button to 0.
 */
package com.britevik.buyers.home.feature.video.play

import com.britevik.buyers.home.R
import com.britevik.buyers.home.view.HomeVideoPlayer
import com.britevik.videoplayer.JZVideoPlayer

private class VideoStopRunnable(private val activity: VideoPlayActivity): Runnable {
    override fun run() {
        // findViewById with ?.let makes the runnable do nothing when no player view is found.
        activity.findViewById<HomeVideoPlayer>(R.id.videoplayer)?.let {
            if (it.currentState == 5) {
                JZVideoPlayer.goOnPlayOnResume()
            } else {
                it.startVideo()
                it.updateStartButton(0)
            }
        }
    }
}
