/*
 * Relays the reply to a favorite check to the presenter's result listener. A transport failure is
 * turned into an error with the unknown response code, so both failure paths end in onCheckError.
 */
package com.britevik.buyers.activity.favorite;

import android.app.Activity;

import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class CheckFavoriteCallback extends HttpCallback {

    final FavoritePresenter presenter;

    CheckFavoriteCallback(FavoritePresenter presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String msg) {
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object object) {
        presenter.resultListener.onCheckResult(object);
    }

    @Override
    public void onError(String code, String msg) {
        presenter.resultListener.onCheckError(code, msg);
    }
}
