/*
 * Forwards clicks to the player's starClickAction, looked up on each click.
 */
package com.britevik.components.video

import android.view.View

class StarClickListener(private val player: BuyerVideoPlayer) : View.OnClickListener {
    override fun onClick(v: View) {
        player.starClickAction.onClick(v)
    }
}
