package com.britevik.videoplayer

/**
 * Hears a player's events with its address, screen and data.
 */
interface PlayerEventListener {
    fun onEvent(eventCode: Int, url: Any?, screen: Int, vararg objects: Any)
}
