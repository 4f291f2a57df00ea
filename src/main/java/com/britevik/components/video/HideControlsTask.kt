/*
 * Hides the player's bottom container, start button and voice setting, dismisses any clarity
 * popup, and shows bottomProgressBar unless currentScreen is 3.
 */
package com.britevik.components.video

import android.view.View

class HideControlsTask(private val player: BuyerVideoPlayer) : Runnable {
    override fun run() {
        player.bottomContainer.visibility = View.INVISIBLE
        player.startButton.visibility = View.INVISIBLE
        player.clarityPopWindow?.dismiss()
        if (player.currentScreen != 3) {
            player.bottomProgressBar.visibility = View.VISIBLE
        }
        player.voiceSetting.visibility = View.GONE
    }
}
