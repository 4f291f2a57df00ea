package com.britevik.buyers.activity.search.result.filter

/**
 * The choose panel's back: slides the panel out.
 */
internal class FilterInvokeAction(private val filterLayout: FilterLayout) : () -> Unit {
    override fun invoke() {
        filterLayout.hideChooseValueLayout()
    }
}
