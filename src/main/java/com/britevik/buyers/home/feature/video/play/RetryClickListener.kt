/*
 * On a tap, allows playback without Wi-Fi, replays a click on the activity's touch view and then
 * hides the tips panel.
 */
package com.britevik.buyers.home.feature.video.play

import android.support.constraint.ConstraintLayout
import android.view.View
import com.britevik.buyers.home.R
import org.jetbrains.anko.find

private class RetryClickListener(private val activity: VideoPlayActivity): View.OnClickListener {
    override fun onClick(v: View) {
        // This listener only ever sets the flag to true and never clears it, so one tap keeps
        // non-Wi-Fi playback enabled.
        if (!activity.isEnableNoWifiPlay) {
            activity.isEnableNoWifiPlay = true
        }
        // callOnClick runs the touch view's own click listener right away, so the panel is hidden
        // only after that listener returns.
        activity.touchView.callOnClick()
        activity.find<ConstraintLayout>(R.id.ll_tips).visibility = View.GONE
    }
}
