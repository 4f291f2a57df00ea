/*
 * Supplies the activity's close ImageView by looking up R.id.iv_close with Anko's find each time
 * it is invoked, so nothing is cached.
 */
package com.britevik.buyers.home.feature.video.play

import android.widget.ImageView
import com.britevik.buyers.home.R
import org.jetbrains.anko.find

private class CloseButtonProvider(private val activity: VideoPlayActivity) : () -> ImageView {
    override fun invoke(): ImageView {
        return activity.find(R.id.iv_close)
    }
}
