package com.britevik.buyers.activity.subscription.my

import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.CommonDialog

/**
 * Stateless singleton shared by every add-word dialog; it only logs the cancel event.
 */
object CancelWordListener : CommonDialog.OnButtonClickListener {
    override fun onButtonClick() {
        AnalyticsTracker.instance.trackEvent("270008")
    }
}
