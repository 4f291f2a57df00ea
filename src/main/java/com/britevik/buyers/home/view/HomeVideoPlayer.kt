package com.britevik.buyers.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.britevik.components.video.BuyerVideoPlayer
import com.britevik.videoplayer.VideoPlayerManager
import kotlin.jvm.JvmOverloads

class HomeVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BuyerVideoPlayer(context, attrs) {
    var onTwoThirds: () -> Unit = {

    }
    var onBeforeTwoThirds: () -> Unit = {

    }
    var onError: () -> Unit = {

    }

    /**
     * Runs on every progress update, so one of the two callbacks fires repeatedly during playback
     * and must tolerate repeated calls. Progress above 33 selects onTwoThirds.
     */
    override fun setProgressAndText(progress: Int, position: Long, duration: Long) {
        super.setProgressAndText(progress, position, duration)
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

    fun showThumb() {
        // Detaching the render view held by VideoPlayerManager lets the thumbnail show in its
        // place.
        videoContainer.removeView(VideoPlayerManager.renderView)
        thumbImageView.visibility = View.VISIBLE
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        resetPlayerUi()
    }

    /**
     * Hides both start and retry controls, leaving error handling to the onError callback.
     */
    override fun onStateError() {
        super.onStateError()
        startButton.visibility = View.INVISIBLE
        mRetryLayout.visibility = View.INVISIBLE
        onError()
    }
}
