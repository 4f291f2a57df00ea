/*
 * Handles the reply to a favorite-state query. It puts back the button's static drawable for the
 * reported state, then tells the presenter's check listener whether the item is favorited.
 */
package com.britevik.buyers.activity.favorite;

import android.view.View;

import com.britevik.components.module.CheckResult;
import com.britevik.components.module.FavouriteType;
import com.britevik.httpclient.HttpCallback;

class CheckFavoriteStateCallback extends HttpCallback {

    final FavoritePresenter presenter;
    final View view;
    final FavouriteType type;
    final boolean checkOnly;

    CheckFavoriteStateCallback(FavoritePresenter presenter, View view, FavouriteType type, boolean checkOnly) {
        this.presenter = presenter;
        this.view = view;
        this.type = type;
        this.checkOnly = checkOnly;
    }

    @Override
    public void onSuccess(Object object) {
        // The reply is cast to CheckResult, so any other payload type throws here.
        CheckResult checkResult = (CheckResult) object;
        presenter.showFavoriteAnimation(view, checkResult.result, type);
        // With checkOnly, a false result goes to onNotFavorited instead of onChecked; without it,
        // onChecked gets the result whether it is true or false.
        if (checkOnly) {
            if (checkResult.result) {
                presenter.checkListener.onChecked(checkResult.result);
            } else {
                presenter.checkListener.onNotFavorited();
            }
            return;
        }
        presenter.checkListener.onChecked(checkResult.result);
    }

    @Override
    public void onFailure(String msg) {

    }
}
