/*
 * Dialog button handler that logs event "130045", calls MemberApi.updateStatus with "1" and "0",
 * then closes the send-result page.
 */
package com.britevik.buyers.activity.mail.sendresult

import com.britevik.buyers.activity.network.MemberApi
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.BaseDialog

internal class ThirdOptionCallback(private val activity: SendResultActivity) : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        AnalyticsTracker.instance.onEvent("130045")
        MemberApi.updateStatus("1", "0")
        activity.closePage()
    }
}
