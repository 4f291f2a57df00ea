/*
 * Stateless singleton dialog listener whose click handler only records analytics event 240032 and
 * does no other work of its own.
 */
package com.britevik.buyers.activity.customerservice

import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.BaseDialog

internal object TrackingLoginListener : BaseDialog.OnButtonClickListener {

  override fun onClick() {
    AnalyticsTracker.buildRequestFromPairs("240032")
  }
}
