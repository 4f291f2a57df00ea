/*
 * Stateless cancel-button handler whose click only records a fixed analytics event, so one
 * instance is shared.
 */
package com.britevik.buyers.activity.subscription.my

import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.BaseDialog

object CancelWordListener : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        AnalyticsTracker.instance.trackEvent("270008")
    }
}
