/*
 * Receives the product-list response for ProductListPresenter. Success only hides the loading
 * indicator. A failure is turned into onError with the UNKNOWN code, so both error paths hide
 * loading and then show the error.
 */
package com.britevik.buyers.activity.company.free.productlist;

import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

/**
 * 全部产品列表请求的回调, 收到结果后隐藏加载状态, 出错时显示错误信息
 */
class ProductListCallback extends HttpCallback {

    final ProductListPresenter presenter;

    ProductListCallback(final ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), errorMsg);
    }

    @Override
    public void onSuccess(Object data) {
        // A late response after the view has become inactive is dropped, so it never touches a
        // screen that is gone.
        if (!presenter.view.isActive()) {
            return;
        }
        presenter.view.hideLoading();
    }

    @Override
    public void onError(String code, String errorMsg) {
        if (!presenter.view.isActive()) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showError(code, errorMsg);
    }
}
