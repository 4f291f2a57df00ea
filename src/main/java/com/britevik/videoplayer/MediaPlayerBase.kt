package com.britevik.videoplayer

import android.view.Surface

/**
 * Base class for the media players driven by the video player views.
 */
abstract class MediaPlayerBase {


    /**
     * This base class never reads extras or userData. What they hold is left to subclasses and
     * callers.
     */
    var extras: Array<Any?>? = null

    var userData: Any? = null

    /* User interface methods */
    abstract fun play()

    abstract fun pause()

    abstract fun stop()

    abstract fun seekTo(position: Long)

    abstract val isPlaying: Boolean

    abstract fun setSurface(s: Surface)

    abstract fun setVolume(left: Float, right: Float)

    abstract val position: Long

    abstract val duration: Long

    abstract fun release()

    abstract fun setMuted(muted: Boolean)


}
