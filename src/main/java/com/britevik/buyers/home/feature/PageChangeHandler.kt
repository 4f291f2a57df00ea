/*
 * A page-selection callback that sends the same analytics requests as the fragment for pages 0 and
 * 1, then stores the position in FeatureFragment.currentTab.
 */
package com.britevik.buyers.home.feature

import com.britevik.widget.common.analytics.AnalyticsTracker

object PageChangeHandler :(Int) -> Unit{
    override fun invoke(position: Int) {
        when (position) {
            0 -> {
                AnalyticsTracker.buildRequestFromPairs("160029")
            }
            1 -> {
                AnalyticsTracker.buildRequestFromPairs("160028")
            }
        }

        FeatureFragment.currentTab = position
    }

}
