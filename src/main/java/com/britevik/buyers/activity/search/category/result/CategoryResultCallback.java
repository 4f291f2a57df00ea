/*
 * Handles the category-search response for a CategoryResultPresenterImpl and updates its view. On
 * success it hides loading and shows either the empty state or the result list. Network failures
 * go through the same error path as server errors. Each handler returns early once the view is
 * destroyed, so no UI call reaches a torn-down screen.
 */
package com.britevik.buyers.activity.search.category.result;

import android.app.Activity;

import com.britevik.buyers.activity.module.category.SearchCategory;
import com.britevik.buyers.activity.module.category.SearchCategoryContent;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

import java.util.ArrayList;

class CategoryResultCallback extends HttpCallback {

    final CategoryResultPresenterImpl presenter;

    CategoryResultCallback(CategoryResultPresenterImpl presenter, Activity activity){
        super(activity);
        this.presenter = presenter;
    }


    @Override
    public void onNetworkError(String msg) {
        // A network failure has no server code, so the UNKNOWN code is passed on with the message.
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object result) {
        if(this.presenter.view.isDestroyed())return;
        this.presenter.view.hideLoading();
        // The result is cast straight to SearchCategory, and a null content list leads to the
        // empty state just as an empty one does.
        SearchCategory searchCategory = (SearchCategory) result;
        ArrayList<SearchCategoryContent> content = searchCategory.content;
        if(content == null || content.isEmpty()){
            this.presenter.view.showEmpty();
        } else {
            this.presenter.view.showResults(searchCategory.content);
        }

    }

    @Override
    public void onError(String code, String msg) {
        if(this.presenter.view.isDestroyed())return;
        this.presenter.view.hideLoading();
        this.presenter.view.showError(code, msg);
    }

}
