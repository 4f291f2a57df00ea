/*
 * Cancel-button listener for the delete-word dialog; its only action is logging analytics event
 * 270010, so nothing is deleted.
 */
package com.britevik.buyers.activity.subscription.my

import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.BaseDialog

/**
 * 取消删除订阅词
 *
 */
internal object CancelDeleteListener : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        AnalyticsTracker.buildRequestFromPairs("270010")
    }
}
