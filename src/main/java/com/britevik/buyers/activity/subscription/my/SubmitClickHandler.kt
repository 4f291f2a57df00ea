package com.britevik.buyers.activity.subscription.my

import android.view.View
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class SubmitClickHandler(
        private val owner: SubscriptionWordPresenter
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Resets the edit word and alertId before opening the link, so no stale edit target
        // remains.
        owner.editWord = ""
        owner.editAlertId = ""
        owner.getView().openLink(owner.linkUrl)
        AnalyticsTracker.trackEvent("270003")
    }
}
