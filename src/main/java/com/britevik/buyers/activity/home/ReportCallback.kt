/*
 * A stateless dialog button listener whose only effect is to send one analytics event when
 * clicked.
 */
package com.britevik.buyers.activity.home

import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.BaseDialog

internal object ReportCallback : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        AnalyticsTracker.instance.buildRequestFromPairs("240041")
    }
}
