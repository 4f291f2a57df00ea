/*
 * Forwards clicks to the player's contactClickAction, looked up on each click.
 */
package com.britevik.components.video

import android.view.View

class ContactClickListener(private val player: BuyerVideoPlayer) : View.OnClickListener {
    override fun onClick(v: View) {
        player.contactClickAction.onClick(v)
    }
}
