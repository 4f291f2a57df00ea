package com.britevik.buyers.activity.home.videos.choosecategories

import android.view.View
import com.britevik.widget.common.analytics.AnalyticsTracker

/**
 * An on-click event handler for a back navigation element in the activity.
 */
internal class BackClickListener(val activity: ChooseCategoriesActivity)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        AnalyticsTracker.instance
                .buildRequestFromPairs("160034")
        // Tracked before confirmation, so the click counts even when the user cancels leaving.
        activity.confirmBeforeLeaving(FinishActivityAction(this))
    }
}
