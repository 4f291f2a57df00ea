/*
 * Dialog button handler that logs event "130047" and then closes the send-result page through the
 * activity.
 */
package com.britevik.buyers.activity.mail.sendresult

import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.BaseDialog

internal class FirstOptionCallback(private val activity: SendResultActivity) : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        AnalyticsTracker.instance.onEvent("130047")
        activity.closePage()
    }
}
