/*
 * Keeps one SystemMediaPlayer shared by every player view. prepare replaces its platform
 * MediaPlayer and routes the ready, completion and error callbacks to the requesting view, while
 * other calls act on whatever MediaPlayer is current.
 */
package com.britevik.videoplayer

import android.content.Context
import android.media.MediaPlayer
import android.view.Surface

/**
 * Holds the one media player all player views share.
 */
object MediaManager {

    @JvmStatic
    fun instance() = this

    /**
     * Always a SystemMediaPlayer, so the cast in prepare holds.
     */
    val mediaInterface: MediaPlayerBase = SystemMediaPlayer()

    /**
     * Opens the address for the view, which hears when it is ready, done or failed; playback then
     * seeks to the position (ms).
     */
    fun prepare(context: Context, url: String, player: JZVideoPlayer, seekToPosition: Long) {
        (mediaInterface as SystemMediaPlayer).prepare(url, player, seekToPosition)
    }

    fun release() {
        mediaInterface.release()
    }

    /** The platform's MediaPlayer. */
    private class SystemMediaPlayer : MediaPlayerBase() {
        private var mediaPlayer: MediaPlayer? = null

        fun prepare(url: String, player: JZVideoPlayer, seekToPosition: Long) {
            // Releases the previous MediaPlayer, so at most one exists at a time.
            release()
            val mp = MediaPlayer()
            mediaPlayer = mp
            mp.setDataSource(url)
            mp.setOnPreparedListener {
                if (seekToPosition > 0) it.seekTo(seekToPosition.toInt())
                player.onStatePrepared()
            }
            mp.setOnCompletionListener { player.onCompletion() }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mp.setOnErrorListener { _, _, _ ->
                player.onStateError()
                true
            }
            // Returns at once, and the listeners above fire later.
            mp.prepareAsync()
        }

        override fun play() {
            mediaPlayer?.start()
        }

        override fun pause() {
            mediaPlayer?.pause()
        }

        override fun stop() {
            mediaPlayer?.stop()
        }

        override fun seekTo(position: Long) {
            mediaPlayer?.seekTo(position.toInt())
        }

        override val isPlaying: Boolean
            get() = mediaPlayer?.isPlaying == true

        override fun setSurface(s: Surface) {
            mediaPlayer?.setSurface(s)
        }

        override fun setVolume(left: Float, right: Float) {
            mediaPlayer?.setVolume(left, right)
        }

        override val position: Long
            get() = mediaPlayer?.currentPosition?.toLong() ?: 0

        override val duration: Long
            get() = mediaPlayer?.duration?.toLong() ?: 0

        override fun release() {
            mediaPlayer?.release()
            // Clearing the field turns later calls into no-ops until the next prepare.
            mediaPlayer = null
        }

        override fun setMuted(muted: Boolean) {
            // Muting sets both channels to 0; unmuting sets both to full volume.
            setVolume(if (muted) 0f else 1f, if (muted) 0f else 1f)
        }
    }
}
