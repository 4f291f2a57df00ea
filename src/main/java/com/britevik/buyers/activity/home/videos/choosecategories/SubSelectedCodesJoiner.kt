/*
 * Joins a category's selected child codes into one string, so ["A", "B"] becomes "A,B".
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import com.britevik.buyers.activity.module.category.Category

internal object SubSelectedCodesJoiner : (Category) -> String {

    override fun invoke(it: Category) = it.subSelectedCategories.joinToString(",")

}
