/*
 * Adapts FilterLayout.onValueChoose to a three-argument function type, so a picked value reaches
 * the layout with its property position and title; invoke forwards to onFilterValueSelected, which
 * can also be called directly.
 */
package com.britevik.buyers.activity.search.result.filter

import com.britevik.buyers.activity.module.search.SearchFilterValue

internal class FilterValueSelectedAction(private val filterLayout: FilterLayout) : (Int, String, SearchFilterValue) -> Unit {
    fun onFilterValueSelected(propertyPosition: Int, title: String, value: SearchFilterValue) {
        filterLayout.onValueChoose(propertyPosition, title, value)
    }
    override fun invoke(propertyPosition: Int, title: String, value: SearchFilterValue) {
        onFilterValueSelected(propertyPosition, title, value)
    }
}
