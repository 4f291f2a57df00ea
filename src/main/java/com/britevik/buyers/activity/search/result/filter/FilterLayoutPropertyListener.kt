package com.britevik.buyers.activity.search.result.filter

/**
 * A tapped property row opens that property's choices.
 */
internal class FilterLayoutPropertyListener(private val filterLayout: FilterLayout) : (String) -> Unit {
    override fun invoke(propertyName: String) {
        filterLayout.showPropertyChoose(propertyName)
    }
}
