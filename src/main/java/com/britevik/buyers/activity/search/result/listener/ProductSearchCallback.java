/*
 * Acts as the HTTP callback for one product search. A success goes to onSearchResult first and is
 * then recorded in analytics with the result count and page total. A network failure goes to
 * onLoadFailed and a data error to onSearchFailed, and both step a page number above 1 back by
 * one.
 */
package com.britevik.buyers.activity.search.result.listener;

import android.app.Activity;

import com.britevik.buyers.activity.module.search.SearchProducts;
import com.britevik.buyers.activity.search.result.ProductResultBaseAdapter;
import com.britevik.components.action.SensorsTracker;
import com.britevik.httpclient.HttpCallback;

class ProductSearchCallback extends HttpCallback {

    /** 页面数据处理 */
    final SearchResultPresenterImpl presenter;

    /**
     * 接口请求返回处理
     *
     * @param presenter 页面数据处理
     * @param activity 页面
     */
    ProductSearchCallback(SearchResultPresenterImpl presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        presenter.onSearchResult(response);
        int resultNumber;
        try {
            // A result count that is null or not numeric is logged and treated as 0, so the
            // analytics call still goes out.
            resultNumber = Integer.parseInt(((SearchProducts) response).resultNum);
        } catch (Exception e) {
            e.printStackTrace();
            resultNumber = 0;
        }
        // Ceiling division: with page size P, 0 results give 0 pages, P results give 1 and P + 1
        // give 2.
        int totalPages = (ProductResultBaseAdapter.PAGE_SIZE + resultNumber - 1) / ProductResultBaseAdapter.PAGE_SIZE;
        // A null category becomes empty text for the tracker, and the presenter keeps that
        // replacement.
        if(presenter.category == null){
            presenter.category = "";
        }
        SensorsTracker.INSTANCE.recordSearchResult(presenter.getSearchTitle(), "products", presenter.category,
                presenter.cateLevel, "", "", "", presenter.getKeywordText(), "", presenter.getRelatedKeyword(), "", resultNumber, totalPages, presenter.getAssociatePositionText());
    }

    @Override
    public void onNetworkError(String message) {
        presenter.onLoadFailed(message);
    }

    @Override
    public void onDataReqError(String flag, String message) {
        presenter.onSearchFailed(flag, message);
    }
}
