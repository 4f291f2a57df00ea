/*
 * Supplies the TextView with id tv_min_order from the activity and finds it again on every call
 * instead of caching it.
 */
package com.britevik.buyers.home.feature.video.play

import android.widget.TextView
import com.britevik.buyers.home.R
import org.jetbrains.anko.find

private class MinOrderViewProvider(private val activity: VideoPlayActivity): () -> TextView {
    override fun invoke(): TextView {
        return activity.find<TextView>(R.id.tv_min_order)
    }
}
