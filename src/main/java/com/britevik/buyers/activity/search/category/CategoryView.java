package com.britevik.buyers.activity.search.category;

import com.britevik.buyers.activity.module.category.Category;
import com.britevik.components.module.db.CategoryHistory;

import java.util.ArrayList;

/**
 * Screen contract for the category page: empty state, one level of categories, or history.
 */
public interface CategoryView {

    /** The presenter's categories are loaded: show the top level. */
    void showTopCategories();

    /**
     *
     * @param categoryList categories of disposable level
     * @param level disposable level
     */
    void showCategories(ArrayList<Category> categoryList, int level);

    void showHistories(ArrayList<CategoryHistory> categoryHistories);
}
