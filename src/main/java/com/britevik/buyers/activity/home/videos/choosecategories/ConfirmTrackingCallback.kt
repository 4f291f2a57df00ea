package com.britevik.buyers.activity.home.videos.choosecategories

import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.BaseDialog

/**
 * Runs the given action, then tracks the click on the confirm button.
 */
internal class ConfirmTrackingCallback(private val action: () -> Unit)
    : BaseDialog.OnButtonClickListener {

    /**
     * The action runs first; if it throws, the confirm event is not recorded.
     */
    override fun onClick() {
        action()
        AnalyticsTracker.instance
                .buildRequestFromPairs("160035")
    }

}
