/*
 * Dialog button listener that, on each click, first sends analytics event 240031 and then calls
 * CustomerServiceUtil.openAppSettings with the context it was built with.
 */
package com.britevik.buyers.activity.customerservice

import android.content.Context

import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.BaseDialog

internal class SettingsClickListener(
  private val context: Context
) : BaseDialog.OnButtonClickListener {

  override fun onClick() {
    AnalyticsTracker.buildRequestFromPairs("240031")
    CustomerServiceUtil.openAppSettings(context)
  }
}
