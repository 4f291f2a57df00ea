package com.britevik.buyers.activity.search.result.filter

/**
 * Forwards a tapped property name to the filter layout's selection handler.
 */
internal class FilterLayoutPropertyListener(private val filterLayout: FilterLayout) : (String) -> Unit {
    override fun invoke(propertyName: String) {
        filterLayout.onPropertySelected(propertyName)
    }
}
