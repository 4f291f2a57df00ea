/*
 * Turns the activity's favoriteClick into a (View) -> Unit that passes the clicked view through,
 * so ClickListenerAdapter can wrap it.
 */
package com.britevik.buyers.home.feature.video.play

import android.view.View

internal class FavoriteClickHandler(private val activity: VideoPlayActivity): (View) -> Unit {
    override fun invoke(v: View) {
        activity.favoriteClick(v)
    }
}
