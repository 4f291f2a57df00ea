package com.britevik.components.video

import android.view.View
import com.britevik.videoplayer.VideoPlayerManager

class VoiceEnableClickListener(private val player: BuyerVideoPlayer) : View.OnClickListener {
    /**
     * When this player is secondary, the primary player must be a BuyerVideoPlayer or the cast
     * throws.
     */
    override fun onClick(v: View) {
        // When this player is the secondary one, forward the click to the primary player's voice setting
        if (VideoPlayerManager.secondaryPlayer === player) {
            (VideoPlayerManager.primaryPlayer as BuyerVideoPlayer).voiceSetting.callOnClick()
        }
        player.addVisibility(17)
        // Set before the two updates below, which follow it.
        player.voiceEnable = true
        player.runUpdateVolume()
        player.runUpdateVoiceSetting()
    }
}
