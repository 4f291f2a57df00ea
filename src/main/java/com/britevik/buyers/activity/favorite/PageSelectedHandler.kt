/*
 * On page selection, logs an event chosen by position, calls showSelect, turns edit mode off on
 * every fragment, then lets the selected fragment notify the activity if needed.
 */
package com.britevik.buyers.activity.favorite

import com.britevik.widget.common.analytics.AnalyticsTracker

class PageSelectedHandler(private val binder: ViewPagerSetup) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        AnalyticsTracker.instance.trackEvent(if (position == 0) "120007" else "120008")
        binder.activity.showSelect()
        binder.activity.fragments.forEach {
            it as BaseFavoriteFragment<*, *>
            it.setEditMode(false)
        }
        (binder.activity.fragments[position] as BaseFavoriteFragment<*, *>).notifyActivityIfNeeded()
    }
}
