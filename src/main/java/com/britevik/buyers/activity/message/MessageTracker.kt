package com.britevik.buyers.activity.message

import com.britevik.widget.common.analytics.AnalyticsTracker

/**
 * Records the buyer's messaging steps (an inquiry sent...) as analytics events.
 */
object MessageTracker {
    @JvmField
    val instance = this

    fun track(event: String) {
        AnalyticsTracker.instance.trackEvent(event)
    }
}
