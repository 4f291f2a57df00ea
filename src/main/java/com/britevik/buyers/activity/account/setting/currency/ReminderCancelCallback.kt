/*
 * Shared cancel handler for the currency confirmation dialog, which only sends an analytics event.
 */
package com.britevik.buyers.activity.account.setting.currency

import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.BaseDialog

object ReminderCancelCallback : BaseDialog.OnButtonClickListener {
  override fun onClick() {
    AnalyticsTracker.instance.buildRequestFromPairs("240046")
  }
}
