package com.britevik.videoplayer

import android.view.View

/**
 * The player that plays now, and the second one that mirrors it (a list item and its full-screen copy).
 */
object VideoPlayerManager {
    @JvmField
    var primaryPlayer: JZVideoPlayer? = null

    @JvmField
    var secondaryPlayer: JZVideoPlayer? = null

    @JvmField
    var renderView: View? = null

    @JvmStatic
    fun getCurrentPlayer(): JZVideoPlayer? = secondaryPlayer ?: primaryPlayer
}
