/*
 * Singleton dialog button listener whose only effect is sending one analytics request when the
 * cancel button is clicked.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.BaseDialog

/**
 * Tracks a click on the cancel button.
 */
internal object CancelTrackingCallback : BaseDialog.OnButtonClickListener {

    override fun onClick() {
        AnalyticsTracker.instance
                .buildRequestFromPairs("160036")
    }

}
