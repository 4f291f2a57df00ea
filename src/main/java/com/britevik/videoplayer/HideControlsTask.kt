package com.britevik.videoplayer

import android.view.View

/**
 * Runnable that hides the controls on run().
 */
internal class HideControlsTask(private val player: JZVideoPlayerStandard) : Runnable {

    override fun run() {
        player.bottomContainer.visibility = View.INVISIBLE
        player.topContainer.visibility = View.INVISIBLE
        player.startButton.visibility = View.INVISIBLE
        // The clarity popup may not exist yet, so it is dismissed only when present.
        if (player.clarityPopWindow != null) {
            player.clarityPopWindow!!.dismiss()
        }

        // In every state except playing, the bottom progress bar replaces the hidden controls.
        if (player.currentState != JZVideoPlayer.CURRENT_STATE_PLAYING) {
            player.bottomProgressBar.visibility = View.VISIBLE
        }
    }
}
