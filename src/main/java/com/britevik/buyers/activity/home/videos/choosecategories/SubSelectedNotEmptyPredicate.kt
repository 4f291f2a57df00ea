/*
 * Gives true when a category has one or more selected child codes and false for an empty list.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import com.britevik.buyers.activity.module.category.Category

internal object SubSelectedNotEmptyPredicate : (Category) -> Boolean  {

    override fun invoke(category: Category) = category.subSelectedCategories.isNotEmpty()

}
