package com.britevik.buyers.activity.subscription.detail

import android.view.View
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class BackButtonClickListener(private val activity: SubscriptionDetailActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // The back click is recorded first, then the activity closes.
        track()
        activity.finish()
    }

    /**
     * Track an event indicating that the user has clicked the back button.
     */
    private fun track() {
        AnalyticsTracker.instance.buildRequestFromPairs("200019")
    }
}
