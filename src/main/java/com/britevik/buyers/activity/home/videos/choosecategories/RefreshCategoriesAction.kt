/*
 * No-argument action that forwards to the activity's refreshCategories when invoked.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

internal class RefreshCategoriesAction(private val activity: ChooseCategoriesActivity) : () -> Unit {

    override fun invoke() {
        activity.refreshCategories()
    }
}
