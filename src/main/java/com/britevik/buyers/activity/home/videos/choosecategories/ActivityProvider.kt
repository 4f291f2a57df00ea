/*
 * Exposes the given ChooseCategoriesActivity as a no-argument function returning that same
 * instance.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

internal class ActivityProvider(
        private val activity: ChooseCategoriesActivity
) : () -> ChooseCategoriesActivity {

    override fun invoke(): ChooseCategoriesActivity = activity
}
