/*
 * Handles the response to the filter's product search for SearchFilterPresenter and dismisses the
 * shared loading dialog on every outcome. On success it casts the result to SearchProducts and
 * passes its property list to the owner's view only when the product content is non-empty.
 * Failures go through onError, which tells the view the filter request failed.
 */
package com.britevik.buyers.activity.search.result.filter;

import android.app.Activity;

import com.britevik.buyers.activity.module.search.SearchProducts;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.common.module.search.SearchProduct;
import com.britevik.widget.dialog.LoadingDialog;

import java.util.ArrayList;

class FilterPropertyCallback extends HttpCallback {
    final SearchFilterPresenter owner;

    FilterPropertyCallback(SearchFilterPresenter owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onFailure(String errorInfo) {
        // Routes failures through onError, so both paths dismiss the dialog and notify the view
        // the same way.
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), errorInfo);
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialog.getInstance().dismiss();
        SearchProducts searchProducts = (SearchProducts) result;
        ArrayList<SearchProduct> content = searchProducts.content;
        // An empty or missing product list shows nothing and reports no failure either.
        if (null != content && content.size() > 0) {
            owner.view.showProperties(searchProducts.property);
        }
    }

    @Override
    public void onError(String code, String msg) {
        LoadingDialog.getInstance().dismiss();
        owner.view.onFilterFailed();
    }
}
