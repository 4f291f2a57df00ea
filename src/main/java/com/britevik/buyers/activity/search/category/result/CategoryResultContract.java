/*
 * Declares the two sides of the category-result screen. The view exposes loading, error, empty and
 * result states, and the presenter holds a keyword and runs the search that fills them.
 */
package com.britevik.buyers.activity.search.category.result;

import com.britevik.buyers.activity.base.MvpView;
import com.britevik.buyers.activity.base.Startable;
import com.britevik.buyers.activity.module.category.SearchCategoryContent;

import java.util.ArrayList;

public interface CategoryResultContract {

    interface CategoryResultView extends MvpView<CategoryResultContract.CategoryResultPresenter> {

        /**
         * The shown presenter calls this before showLoading at the start of every search it sends.
         */
        void clearResults();

        void showLoading();

        void showError(String code, String message);

        void hideLoading();

        void showResults(ArrayList<SearchCategoryContent> content);

        void showEmpty();

    }

    interface CategoryResultPresenter extends Startable {

        void search();

        void setKeyword(String keyword);

    }

}
