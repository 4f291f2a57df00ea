/*
 * Presents category search results. On construction it registers itself with the view and builds
 * one callback that reports back to that view. Each search() clears old results, shows loading and
 * sends the current keyword to MemberApi.
 */
package com.britevik.buyers.activity.search.category.result;

import android.text.TextUtils;

import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.httpclient.HttpCallback;

public class CategoryResultPresenterImpl implements CategoryResultContract.CategoryResultPresenter {

    final CategoryResultContract.CategoryResultView view;

    private String keyword;

    private HttpCallback callback = null;

    public CategoryResultPresenterImpl(CategoryResultContract.CategoryResultView view, String keyword){
        this.view = view;
        this.keyword = keyword;
        this.view.setPresenter(this);
        // The view must also be a SearchCategoryActivity, or this cast throws ClassCastException.
        callback = new CategoryResultCallback(this, (SearchCategoryActivity)this.view);
    }

    @Override
    public void search() {
        // A null or empty keyword makes search() do nothing, so the current results and loading
        // state stay as they are.
        if(TextUtils.isEmpty(keyword))return;
        view.clearResults();
        view.showLoading();
        MemberApi.searchCategory(callback, keyword, true);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void start() {

    }

}
