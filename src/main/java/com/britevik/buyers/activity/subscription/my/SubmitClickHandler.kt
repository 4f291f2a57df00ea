package com.britevik.buyers.activity.subscription.my

import android.view.View
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class SubmitClickHandler(
        private val owner: SubscriptionWordPresenter
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Resets the edit word and alertId before opening the dialog, so no stale edit target
        // remains.
        owner.alertWord = ""
        owner.alertId = ""
        owner.view.showAddWordDialog(owner.alertWord)
        AnalyticsTracker.trackEvent("270003")
    }
}
