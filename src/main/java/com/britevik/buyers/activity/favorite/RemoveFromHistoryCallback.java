/*
 * Handles the reply to removing a product from history. It reports the outcome to the presenter's
 * result listener and, on success, marks the product's row in the local history table as not
 * favorited.
 */
package com.britevik.buyers.activity.favorite;

import android.app.Activity;
import android.content.ContentValues;

import com.britevik.components.db.BuyerDBManager;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class RemoveFromHistoryCallback extends HttpCallback {

    final FavoritePresenter presenter;
    final int position;
    final String productId;

    RemoveFromHistoryCallback(FavoritePresenter presenter, Activity activity, int position, String productId) {
        super(activity);
        this.presenter = presenter;
        this.position = position;
        this.productId = productId;
    }

    @Override
    public void onFailure(String msg) {
        // Transport failures become errors with the unknown code, so the listener sees one error
        // path.
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object object) {
        // The listener is told first, then the database is updated. The where clause is built from
        // the id, so product 42 gives productId=42.
        presenter.resultListener.onRemoved(object, position);
        ContentValues values = new ContentValues();
        values.put("isfavorite", "false");
        BuyerDBManager.getInstance().update("producthistory", values, "productId=" + productId);
    }

    @Override
    public void onError(String code, String msg) {
        presenter.resultListener.onRemoveError(code, msg);
    }
}
