/*
 * Keeps a home-screen video player's progress reports, error handling and sound in step with
 * playback. When playback enters the playing state, a self-reposting task samples the position
 * every 500 ms and passes a percentage to setProgressAndText, which picks one of two host
 * callbacks. The task stops itself once the state leaves playing. The sound and the voice button
 * both follow the same voice-enabled flag, read from the player's objects.
 */
package com.britevik.buyers.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.britevik.videoplayer.MediaManager
import com.britevik.components.video.BuyerVideoPlayer
import com.britevik.videoplayer.VideoPlayerManager
import kotlin.jvm.JvmOverloads

class HomeVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BuyerVideoPlayer(context, attrs) {
    /**
     * Runs on each tick whose progress is above 33 percent, so it fires repeatedly, not once.
     */
    var onTwoThirds: () -> Unit = {

    }
    /**
     * Runs on each tick whose progress is 33 percent or below.
     */
    var onBeforeTwoThirds: () -> Unit = {

    }
    /**
     * Lets the host react after the player has hidden its own start and retry controls.
     */
    var onError: () -> Unit = {

    }

    /** Reports the playing position every half second while the video plays. */
    private val progressTask = object : Runnable {
        // Reposts itself only while playing and the duration is positive, so pausing, ending or an
        // unknown duration breaks the chain.
        override fun run() {
            val duration = MediaManager.instance().mediaInterface.duration
            if (currentState == CURRENT_STATE_PLAYING && duration > 0) {
                val position = getCurrentPositionWhenPlaying()
                // The percentage is truncated, for example 20000 of 60000 gives 33.
                setProgressAndText((position * 100 / duration).toInt(), position, duration)
                postDelayed(this, 500)
            }
        }
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        // Removing first keeps repeated entries into the playing state from starting a second
        // chain of ticks.
        removeCallbacks(progressTask)
        post(progressTask)
    }

    fun setProgressAndText(progress: Int, position: Long, duration: Long) {
        // Exactly 33 goes to onBeforeTwoThirds and 34 goes to onTwoThirds.
        if (progress > 33) {
            onTwoThirds()
        } else {
            onBeforeTwoThirds()
        }
    }

    fun onWifiTips() {
        updateVoiceSettingVisibility()
        startButton.visibility = View.INVISIBLE
        thumbImageView.visibility = View.INVISIBLE
    }

    /**
     * The safe casts make this a no-op on the view tree when there is no render view or it has no
     * parent.
     */
    fun showThumb() {
        (VideoPlayerManager.renderView?.parent as? ViewGroup)?.removeView(VideoPlayerManager.renderView)
        thumbImageView.visibility = View.VISIBLE
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        // Resets the controls once playback runs to its end.
        changeUiToNormal()
    }

    override fun onStateError() {
        super.onStateError()
        startButton.visibility = View.INVISIBLE
        retryLayout.visibility = View.INVISIBLE
        onError()
    }

    /** The thumbnail is filled by the given loader. */
    fun setLoadThumb(loader: (ImageView) -> Unit) {
        loader(thumbImageView)
    }

    /** The sound follows the video's voice setting. */
    fun updateVolume() {
        val volume = if (getConvertBuyerVideoInfo(*objects).isVoiceEnable()) 1f else 0f
        MediaManager.instance().mediaInterface.setVolume(volume, volume)
    }

    /** The voice button shows while the sound is off. */
    fun updateVoiceSettingVisibility() {
        voiceSetting.visibility = if (getConvertBuyerVideoInfo(*objects).isVoiceEnable()) View.GONE else View.VISIBLE
    }
}
