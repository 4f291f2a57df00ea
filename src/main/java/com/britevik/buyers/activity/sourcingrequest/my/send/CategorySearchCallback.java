/*
 * Receives the category search started by the presenter's showDialog and passes only the first
 * returned category to the view. A null result, null content or an empty content list shows
 * nothing. Failures show nothing either, and both callbacks return early once the view is
 * destroyed.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.app.Activity;

import com.britevik.buyers.activity.module.category.SearchCategory;
import com.britevik.buyers.activity.module.category.SearchCategoryContent;
import com.britevik.httpclient.HttpCallback;

class CategorySearchCallback extends HttpCallback {
    final PostRequestPresenterImpl presenter;

    CategorySearchCallback(PostRequestPresenterImpl presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        // Keeps a late response from touching an activity that has already been destroyed.
        if (presenter.view.isDestroyed()) {
            return;
        }

        SearchCategory c = (SearchCategory) o;
        if (c != null && c.content != null && !c.content.isEmpty()) {
            SearchCategoryContent content = c.content.get(0);
            presenter.view.showCategory(content);
        }
    }

    @Override
    public void onFailure(String requestParams) {
        if (presenter.view.isDestroyed()) {
            return;
        }
    }
}
