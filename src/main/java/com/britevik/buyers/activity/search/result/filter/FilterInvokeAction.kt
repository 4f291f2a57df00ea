package com.britevik.buyers.activity.search.result.filter

/**
 * A no-argument callback that tells the filter layout its filter changed.
 */
internal class FilterInvokeAction(private val filterLayout: FilterLayout) : () -> Unit {
    override fun invoke() {
        filterLayout.notifyFilterChanged()
    }
}
