/*
 * Predicate that keeps only categories whose chooseFlag is set, for sequence filtering.
 */
package com.britevik.buyers.activity.home.videos

import com.britevik.buyers.activity.module.home.SimpleCategory

internal object ChosenCategoryFilter {
    fun isChosen(it: SimpleCategory) = it.chooseFlag
}
