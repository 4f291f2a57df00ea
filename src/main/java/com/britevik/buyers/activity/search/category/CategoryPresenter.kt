/*
 * Loads categories and recent category history and hands them to a CategoryView. Category
 * selection is sent to CategoryRepository, whose callback passes content and index to
 * showCategories.
 */
package com.britevik.buyers.activity.search.category

import com.britevik.buyers.activity.message.CategoryRepository
import com.britevik.buyers.activity.module.category.Categories
import com.britevik.buyers.activity.module.category.Category
import com.britevik.components.db.BuyerDBHelper
import com.britevik.components.db.BuyerDBManager

class CategoryPresenter(private val view: CategoryView) {

    var categories: Categories? = null

    fun loadRecentHistory() {
        view.showHistories(BuyerDBManager.getInstance().initRecentCategory())
    }

    fun loadCategories() {
        categories = CategoryRepository.getCategories()
        // showTopCategories is called only for a non-null result, and categories already holds
        // that result when it runs.
        categories?.let {
            view.showTopCategories()
        }
    }

    fun selectCategory(category: Category, level: Int) {
        CategoryRepository.recordCategory(category, level) { content, index ->
            view.showCategories(content, index)
        }
    }

    fun clearHistory() {
        // A delete count of zero skips the reload, so the history list is refreshed only after
        // rows were actually removed.
        if (BuyerDBHelper.getInstance().delete("categorieshistory", null, null) > 0) {
            loadRecentHistory()
        }
    }
}
