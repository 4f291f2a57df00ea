/*
 * Puts the tips panel into its no-internet form: it makes the ll_tips layout visible, then fills
 * its message and its button text from string resources.
 */
package com.britevik.buyers.home.feature.video.play

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView
import com.britevik.buyers.home.R
import org.jetbrains.anko.find

private class NoInternetTipsUpdater(private val activity: VideoPlayActivity): () -> Unit {
    override fun invoke() {
        // PlayerControlClickListener and RetryClickListener hide this same ll_tips layout again,
        // so the panel only shows until one of them runs.
        activity.find<ConstraintLayout>(R.id.ll_tips).visibility = View.VISIBLE
        activity.find<TextView>(R.id.tv_tips).text = activity.getString(R.string.request_no_internet)
        activity.find<TextView>(R.id.tv_btn).text = activity.getString(R.string.widget_home_refresh)
    }
}
