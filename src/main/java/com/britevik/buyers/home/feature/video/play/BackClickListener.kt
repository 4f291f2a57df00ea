/*
 * Forwards any click on its view to the activity's onBackPressed, ignoring which view was clicked.
 */
package com.britevik.buyers.home.feature.video.play

import android.view.View

private class BackClickListener(private val activity: VideoPlayActivity): View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
