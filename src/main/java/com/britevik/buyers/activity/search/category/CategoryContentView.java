package com.britevik.buyers.activity.search.category;

import com.britevik.buyers.activity.module.category.Category;
import com.britevik.components.module.db.CategoryHistory;

import java.util.ArrayList;

/**
 * Same three callbacks as CategoryView, declared as a separate type.
 */
public interface CategoryContentView {

    void showEmpty();

    /**
     *
     * @param categoryList categories of disposable level
     * @param level disposable level
     */
    void showCategories(ArrayList<Category> categoryList, int level);

    void showHistories(ArrayList<CategoryHistory> categoryHistories);
}
