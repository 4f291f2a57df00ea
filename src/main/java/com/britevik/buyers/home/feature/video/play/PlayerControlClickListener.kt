/*
 * Handles a tap on the player controls by first hiding the tips panel and then acting on the
 * HomeVideoPlayer's currentState. Some states start playback and others go through the static
 * JZVideoPlayer resume and pause calls, each paired with a start-button update.
 */
package com.britevik.buyers.home.feature.video.play

import android.support.constraint.ConstraintLayout
import android.view.View
import com.britevik.buyers.home.R
import com.britevik.buyers.home.view.HomeVideoPlayer
import com.britevik.videoplayer.JZVideoPlayer
import org.jetbrains.anko.find

private class PlayerControlClickListener(private val activity: VideoPlayActivity): View.OnClickListener {
    override fun onClick(v: View) {
        // The tips are hidden before the state is checked, so a tap clears them even when no
        // branch below matches.
        activity.find<ConstraintLayout>(R.id.ll_tips).visibility = View.GONE
        // branch on the player's current state
        when(activity.find<HomeVideoPlayer>(R.id.videoplayer).currentState) {
            // State 0 starts playback with startVideo.
            0 -> {
                activity.find<HomeVideoPlayer>(R.id.videoplayer).startVideo()
            }

            // State 5 resumes through the static JZVideoPlayer call and sets the start button to
            // 4. State 3 below pauses instead and passes 3.
            5 -> {
                JZVideoPlayer.goOnPlayOnResume()
                activity.find<HomeVideoPlayer>(R.id.videoplayer).updateStartButton(4)
            }

            3 -> {
                JZVideoPlayer.goOnPlayOnPause()
                activity.find<HomeVideoPlayer>(R.id.videoplayer).updateStartButton(3)
            }

            // States 7 and 6 share the startVideo path. Any other state falls through the when and
            // does nothing beyond hiding the tips.
            7,
            6 -> {
                activity.find<HomeVideoPlayer>(R.id.videoplayer).startVideo()
            }
        }
    }
}
