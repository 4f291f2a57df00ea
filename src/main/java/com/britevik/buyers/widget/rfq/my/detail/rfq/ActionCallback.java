/*
 * Relays the outcome of an action request, such as closing an RFQ, to the presenter's view. Each
 * result hides the loading indicator, then either reports success or shows the error code and
 * message.
 */
package com.britevik.buyers.widget.rfq.my.detail.rfq;

import android.app.Activity;

import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class ActionCallback extends HttpCallback {

    final RfqDetailPresenter presenter;

    ActionCallback(RfqDetailPresenter presenter, Activity context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNetworkError(String msg) {
        // Network errors reuse the failure path with the UNKNOWN code, so the view gets one error
        // callback for both cases.
        onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object bean) {
        // getMvpView returns null without a context, so the view calls are skipped when the
        // presenter reports none.
        if(!presenter.hasContext()){
            return;
        }
        presenter.getMvpView().hideLoading();
        presenter.getMvpView().onActionSuccess();
    }

    @Override
    public void onFailure(String code, String msg) {
        if(!presenter.hasContext()){
            return;
        }
        presenter.getMvpView().hideLoading();
        presenter.getMvpView().showActionError(code, msg);
    }
}
