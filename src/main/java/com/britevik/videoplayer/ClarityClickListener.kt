/*
 * Handles a tap on one entry of the clarity list. The player switches to that source at the
 * current playback position, then the label and entry colours are refreshed and the popup closes.
 */
package com.britevik.videoplayer

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

internal class ClarityClickListener(private val player: JZVideoPlayerStandard, private val clarityLayout: LinearLayout) : View.OnClickListener {
    override fun onClick(v: View) {
        // The clicked view's tag must hold an Int source index, or the cast throws.
        player.changeUrl(v.tag as Int, player.getCurrentPositionWhenPlaying())
        player.clarity.setText(PlayerUtils.getClarityName(player.videoSources, player.currentSourceIndex))
        val childCount = clarityLayout.childCount
        for (i in 0 until childCount) {
            // Child i must stand for source i. Only the child at the new current index gets the
            // highlight colour.
            if (i == player.currentSourceIndex) {
                (clarityLayout.getChildAt(i) as TextView).setTextColor(Color.parseColor("#fff85959"))
            } else {
                (clarityLayout.getChildAt(i) as TextView).setTextColor(Color.parseColor("#ffffff"))
            }
        }

        if (player.clarityPopWindow != null) {
            player.clarityPopWindow!!.dismiss()
        }
    }

}
