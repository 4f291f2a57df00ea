/*
 * Merges the server's followed categories into the presenter's top categories. For each entry it
 * sets the child count and appends the selected codes. It then refreshes the top list and the done
 * button, and does nothing for a null or empty content.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import com.britevik.buyers.activity.module.home.FollowedCategoriesResponse

internal class FollowedCategoriesMerger(private val owner: ChooseCategoriesPresenter) :
    (Any?) -> Unit {

    override fun invoke(response: Any?) {
        if (response is FollowedCategoriesResponse && response.content != null) {
            response.content!!.categoryList.takeIf { it.isNotEmpty() }?.also {
                for (category in response.content!!.categoryList) {
                    // Each returned top code must match a loaded top category, because first
                    // throws NoSuchElementException when none does.
                    val topCat = owner.topCategories.first { it.catCode == category.topCategoryCode }
                    topCat.subCateNum = category.secondCategoryNum
                    topCat.subSelectedCategories.addAll(category.selectedCategoryCodes.toMutableList())
                }
                owner.topCatAdapter.notifyDataSetChanged()
                owner.updateDoneButton()
            }
        }
    }

}
