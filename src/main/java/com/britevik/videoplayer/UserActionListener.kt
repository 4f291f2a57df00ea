package com.britevik.videoplayer

/**
 * Hears the user's actions on a player: the action code, the playing position in seconds, the
 * screen, and the player's data.
 */
interface UserActionListener {
    fun report(eventType: Int, value: Any?, code: Int, vararg objects: Any)
}
