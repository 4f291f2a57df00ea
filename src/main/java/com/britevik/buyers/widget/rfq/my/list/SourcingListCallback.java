/*
 * Receives the result of the sourcing request list query and passes it to the presenter and its
 * list view. On success it stores the parsed list on the presenter, shows either the rows or the
 * empty state, and keeps the category counts only when the response carries them. Each handler
 * first checks that the presenter still has a context, so a late reply changes nothing; past that
 * check, each path clears the loading and refresh indicators.
 */
package com.britevik.buyers.widget.rfq.my.list;

import android.app.Activity;

import com.britevik.buyers.widget.rfq.module.http.rfq.RFQList;
import com.britevik.httpclient.HttpCallback;

class SourcingListCallback extends HttpCallback {

    final SourcingListPresenter presenter;

    SourcingListCallback(SourcingListPresenter presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        if (!presenter.hasContext()) return;

        // A null result is still stored and falls into the empty branch below.
        presenter.rfqList = (RFQList) data;

        if (presenter.rfqList == null || presenter.rfqList.content == null || presenter.rfqList.content.dataList == null ||
                presenter.rfqList.content.dataList.isEmpty()) {
            presenter.getRequestListView().showEmpty();
        } else {
            presenter.getRequestListView().showList(presenter.rfqList.content.dataList);
        }

        // When dataMap or its all entry is missing, categoryCount keeps its earlier value, so
        // counts from a previous load survive.
        if (presenter.rfqList != null && presenter.rfqList.content != null && presenter.rfqList.content.dataMap != null
                && presenter.rfqList.content.dataMap.all != null) {
            presenter.categoryCount = presenter.rfqList.content.dataMap;
        }

        presenter.getRequestListView().hideLoading();
        presenter.getRequestListView().stopRefresh();

    }

    @Override
    public void onNetworkError(String httpUrl) {
        if (!presenter.hasContext()) return;

        presenter.getRequestListView().hideLoading();
        presenter.getRequestListView().stopRefresh();
        // A network error and a general failure both show the no-internet state; only onError
        // passes the server's code and message to the view.
        presenter.getRequestListView().showNoInternet();

    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (!presenter.hasContext()) return;

        presenter.getRequestListView().hideLoading();
        presenter.getRequestListView().stopRefresh();
        presenter.getRequestListView().showError(errorCode, errorMessage);
    }

    @Override
    public void onFailure(String error) {
        if (!presenter.hasContext()) return;

        presenter.getRequestListView().hideLoading();
        presenter.getRequestListView().stopRefresh();
        presenter.getRequestListView().showNoInternet();
    }
}
