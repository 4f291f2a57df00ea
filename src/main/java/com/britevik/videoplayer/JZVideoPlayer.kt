/*
 * Base class for a video view: it inflates the subclass's layout, wires the start button and
 * texture view, and drives the single media player held by MediaManager. setUp stores the sources
 * and extra data and resets the view to NORMAL. Clicks and MediaManager's prepared, completion and
 * error callbacks then move currentState through the onState methods, which subclasses override to
 * redraw. Only the view registered as VideoPlayerManager.primaryPlayer owns playback: startVideo
 * releases any other owner first, and only that view passes its surface on. The companion's static
 * calls act on whichever player VideoPlayerManager reports as current.
 */
package com.britevik.videoplayer

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.britevik.components.R

/**
 * The video player view: it plays its current source through MediaManager's player, moves through
 * the states NORMAL, PREPARING, PLAYING, PAUSE, AUTO_COMPLETE and ERROR, and reports the user's
 * actions to the registered UserActionListener.
 */
abstract class JZVideoPlayer : FrameLayout, View.OnClickListener, TextureView.SurfaceTextureListener {

    /**
     * Holds one of the CURRENT_STATE values and is changed only by the onState methods; onClick
     * branches on it, so a click while PREPARING does nothing.
     */
    var currentState = CURRENT_STATE_NORMAL
    var currentScreen = SCREEN_WINDOW_NORMAL
    /**
     * Extra data passed unchanged to the action listener with every report.
     */
    var objects: Array<Any> = emptyArray()
    /**
     * Only the first element is read by PlayerUtils: either a plain address or a map from clarity
     * name to address.
     */
    var videoSources: Array<Any> = emptyArray()
    /**
     * Position in the source map's iteration order; it is ignored when the source is a plain
     * address.
     */
    var currentSourceIndex = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    abstract fun getLayoutId(): Int

    /**
     * Runs from the superclass constructor, before any subclass property initializers, so a
     * subclass field assigned here must have no initializer or it is overwritten afterwards. The
     * layout must contain a view with id start and a TextureView with id surface_container.
     */
    open fun init(context: Context) {
        View.inflate(context, getLayoutId(), this)
        findViewById<View>(R.id.start).setOnClickListener(this)
        findViewById<TextureView>(R.id.surface_container).surfaceTextureListener = this
    }

    /**
     * Wraps one address as a one-element source list at index 0; a null address becomes an empty
     * string.
     */
    open fun setUp(url: String?, screen: Int, vararg objects: Any?) {
        @Suppress("UNCHECKED_CAST")
        setUp(arrayOf<Any>(url ?: ""), 0, screen, *(objects as Array<out Any>))
    }

    /**
     * Resets the state to NORMAL before onDataSet, so the subclass redraws before it refreshes its
     * labels for the new sources.
     */
    open fun setUp(dataSourceObjects: Array<Any>, defaultUrlMapIndex: Int, screen: Int, vararg objects: Any) {
        videoSources = dataSourceObjects
        currentSourceIndex = defaultUrlMapIndex
        currentScreen = screen
        @Suppress("UNCHECKED_CAST")
        this.objects = objects as Array<Any>
        onStateNormal()
        onDataSet()
    }

    /** The address of the current source. */
    fun getCurrentUrl(): String = PlayerUtils.getUrl(videoSources, currentSourceIndex)

    /** Hook run when the player is given its sources and data. */
    open fun onDataSet() {}

    /**
     * Each event is reported before the state changes, so a pause click still reports the position
     * read while PLAYING.
     */
    override fun onClick(v: View) {
        if (v.id != R.id.start) return
        when (currentState) {
            CURRENT_STATE_NORMAL, CURRENT_STATE_ERROR, CURRENT_STATE_AUTO_COMPLETE -> {
                onEvent(if (currentState == CURRENT_STATE_AUTO_COMPLETE) ON_CLICK_START_AUTO_COMPLETE else ON_CLICK_START_ICON)
                startVideo()
            }
            CURRENT_STATE_PLAYING -> {
                onEvent(ON_CLICK_PAUSE)
                MediaManager.instance().mediaInterface.pause()
                onStatePause()
            }
            CURRENT_STATE_PAUSE -> {
                onEvent(ON_CLICK_RESUME)
                MediaManager.instance().mediaInterface.play()
                onStatePlaying()
            }
        }
    }

    /**
     * Plays the current source; off Wi-Fi it asks first unless the user has allowed it.
     */
    open fun startVideo() {
        // allowNoWifiPlay is shared by every player; when it blocks, the method returns before
        // touching the media player and the state stays as it was.
        if (!allowNoWifiPlay && !PlayerUtils.isWifiConnected(context)) {
            showWifiDialog()
            return
        }
        // Ownership is checked by identity. A new owner first releases the shared media player and
        // resets the previous owner to NORMAL.
        if (VideoPlayerManager.primaryPlayer !== this) {
            releaseAllVideos()
            VideoPlayerManager.primaryPlayer = this
        }
        // A seek position of 0 means no seek, because prepare only seeks for positions above 0.
        MediaManager.instance().prepare(context, getCurrentUrl(), this, 0)
        onStatePreparing()
    }

    open fun showWifiDialog() {}

    /** Plays another source of the same video from the given position. */
    open fun changeUrl(index: Int, seekToPosition: Long) {
        // Skips the Wi-Fi and ownership checks. For example, changeUrl(1, 30000) prepares the
        // second map entry and seeks to 30 s once it is ready.
        currentSourceIndex = index
        MediaManager.instance().prepare(context, getCurrentUrl(), this, seekToPosition)
        onStatePreparing()
    }

    /**
     * Milliseconds; reads 0 in every state other than PLAYING and PAUSE, so events sent from those
     * states report position 0.
     */
    fun getCurrentPositionWhenPlaying(): Long =
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) MediaManager.instance().mediaInterface.position else 0

    open fun onStateNormal() {
        currentState = CURRENT_STATE_NORMAL
    }

    open fun onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING
    }

    /** The media is ready: playback starts. */
    open fun onStatePrepared() {
        // Called from the prepared callback after any seek, so playback starts at the requested
        // position.
        MediaManager.instance().mediaInterface.play()
        onStatePlaying()
    }

    open fun onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING
    }

    open fun onStatePause() {
        currentState = CURRENT_STATE_PAUSE
    }

    open fun onStateError() {
        currentState = CURRENT_STATE_ERROR
    }

    open fun onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE
    }

    /**
     * Reports first, while the state is still PLAYING, so the event carries the final position
     * rather than 0.
     */
    open fun onCompletion() {
        onEvent(ON_AUTO_COMPLETE)
        onStateAutoComplete()
    }

    /** Reports a user action with the playing position in seconds. */
    open fun onEvent(type: Int) {
        // Integer division floors the value, so 12999 ms is reported as 12. When no listener is
        // set, nothing is reported.
        jzUserAction?.report(type, getCurrentPositionWhenPlaying() / 1000, currentScreen, *objects)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Surfaces from views that don't own playback are ignored.
        if (VideoPlayerManager.primaryPlayer === this) {
            MediaManager.instance().mediaInterface.setSurface(Surface(surface))
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    companion object {
        const val CURRENT_STATE_NORMAL = 0
        const val CURRENT_STATE_PREPARING = 1
        const val CURRENT_STATE_PLAYING = 3
        const val CURRENT_STATE_PAUSE = 5
        const val CURRENT_STATE_AUTO_COMPLETE = 6
        const val CURRENT_STATE_ERROR = 7

        const val SCREEN_WINDOW_NORMAL = 0
        const val SCREEN_WINDOW_LIST = 1
        const val SCREEN_WINDOW_FULLSCREEN = 2

        const val ON_CLICK_START_ICON = 0
        const val ON_CLICK_START_AUTO_COMPLETE = 2
        const val ON_CLICK_PAUSE = 3
        const val ON_CLICK_RESUME = 4
        const val ON_AUTO_COMPLETE = 6
        const val ON_CLICK_STOP = 17

        /** Set once the user lets videos play off Wi-Fi. */
        @JvmField
        var allowNoWifiPlay = false

        /**
         * One listener shared by every player view; null turns reporting off.
         */
        private var jzUserAction: UserActionListener? = null

        @JvmStatic
        fun setJzUserAction(listener: UserActionListener?) {
            jzUserAction = listener
        }

        /** Stops playback and returns the playing view to its first state. */
        @JvmStatic
        fun releaseAllVideos() {
            // The media is released first, then the current player is reset to NORMAL, and then
            // both manager slots are cleared.
            MediaManager.instance().release()
            VideoPlayerManager.getCurrentPlayer()?.onStateNormal()
            VideoPlayerManager.primaryPlayer = null
            VideoPlayerManager.secondaryPlayer = null
        }

        @JvmStatic
        fun restartAllVideos() = releaseAllVideos()

        @JvmStatic
        fun goOnPlayOnPause() {
            // Acts only on a PLAYING player; with no current player it does nothing.
            val player = VideoPlayerManager.getCurrentPlayer() ?: return
            if (player.currentState == CURRENT_STATE_PLAYING) {
                MediaManager.instance().mediaInterface.pause()
                player.onStatePause()
            }
        }

        @JvmStatic
        fun pauseVideo() = goOnPlayOnPause()

        @JvmStatic
        fun goOnPlayOnResume() {
            // Resumes only from PAUSE.
            val player = VideoPlayerManager.getCurrentPlayer() ?: return
            if (player.currentState == CURRENT_STATE_PAUSE) {
                MediaManager.instance().mediaInterface.play()
                player.onStatePlaying()
            }
        }

        /**
         * Leaves full screen; false when no player is in full screen.
         */
        @JvmStatic
        fun backPress(): Boolean {
            // Only changes the screen field of the current player; with no current player it
            // returns false.
            val player = VideoPlayerManager.getCurrentPlayer() ?: return false
            if (player.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                player.currentScreen = SCREEN_WINDOW_NORMAL
                return true
            }
            return false
        }
    }
}
