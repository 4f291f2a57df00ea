/*
 * Keeps only categories that have at least one selected child code.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import com.britevik.buyers.activity.module.category.Category

internal object SubSelectedNotEmptyFilter : (Category) -> Boolean {

    override fun invoke(it: Category) = it.subSelectedCategories.isNotEmpty()

}
