/*
 * Completes a favorite add or delete. On success it shows the new state, confirms with a toast,
 * optionally writes the new state into the local history table and reports it to the item
 * listener. On error it restores the old state in the same ways. wasFavorite is the state before
 * the request, so the new state is always its negation.
 */
package com.britevik.buyers.activity.favorite;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.application.BuyerApplication;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.db.BuyerDBManager;
import com.britevik.components.module.FavouriteType;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.BaseResponse;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class ToggleFavoriteCallback extends HttpCallback {

    final FavoritePresenter presenter;
    final View view;
    final boolean wasFavorite;
    final FavouriteType type;
    final boolean updateHistory;
    final String productId;
    final int position;

    ToggleFavoriteCallback(FavoritePresenter presenter, Activity activity
            , View view, boolean wasFavorite, FavouriteType type, boolean updateHistory, String productId, int position) {
        super(activity);
        this.presenter = presenter;
        this.view = view;
        this.wasFavorite = wasFavorite;
        this.type = type;
        this.updateHistory = updateHistory;
        this.productId = productId;
        this.position = position;
    }

    @Override
    public void onFailure(String msg) {
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object object) {
        // Posts the static drawable for the new state; a null view, as on the by-product paths, is
        // ignored.
        presenter.showFavoriteAnimation(view, !wasFavorite, type);

        if (wasFavorite) {
            ToastUtil.showLongToastRes(presenter.updateListener.getActivity2(), R.string.favorite_del_success);
        } else {
            ToastUtil.showLongToastRes(presenter.updateListener.getActivity2(), R.string.favorite_add_success);
        }
        if (updateHistory) {
            ContentValues values = new ContentValues();
            // Stored as the text true or false, matching the string written by
            // RemoveFromHistoryCallback.
            values.put("isfavorite", String.valueOf(!wasFavorite));
            BuyerDBManager.getInstance().update("producthistory", values, "productId=" + productId);
        }

        // The boxed new state is passed as the data, with position -1 for the Default variants.
        presenter.updateListener.onItemUpdated(position, !wasFavorite);
    }

    @Override
    public void onError(String code, String msg) {
        // this code is handled like a successful response
        if (FavoritePresenter.SUCCESS_CODE.equals(code)) {
            // onSuccess never reads its payload, so an empty BaseResponse is enough; the return
            // skips the error toasts below.
            onSuccess(new BaseResponse());
            return;
        }
        // This code shows the server's own message using the application context; any other code
        // shows the generic error text.
        if ("10013".equals(code)) {
            ToastUtil.showShortToast(BuyerApplication.getAppContext(), msg);
        } else {
            ToastUtil.showLongToastRes(presenter.updateListener.getActivity2(), R.string.favorite_operate_error);
        }
        // For example, a failed add (wasFavorite false) resets the button to the unfavorited
        // drawable and writes false to the history row.
        presenter.showFavoriteAnimation(view, wasFavorite, type);
        presenter.updateListener.onItemUpdateError(code, msg);
        if (updateHistory) {
            ContentValues values = new ContentValues();
            values.put("isfavorite", String.valueOf(wasFavorite));
            BuyerDBManager.getInstance().update("producthistory", values, "productId=" + productId);
        }
    }
}
