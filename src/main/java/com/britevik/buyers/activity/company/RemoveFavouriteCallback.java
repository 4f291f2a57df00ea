/*
 * Mirrors the add callback for removing a company favourite. On success it sets
 * companyContent.isFavorite to "false" and, if the page is still open, calls
 * onFavoriteChanged(false). A transport failure becomes an UNKNOWN-coded error. Code 10014 counts
 * as success: an empty BaseResponse is passed to onSuccess, which never reads it.
 */
package com.britevik.buyers.activity.company;

import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.BaseResponse;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class RemoveFavouriteCallback extends HttpCallback {

    final CompanyFavouriteHelper helper;

    RemoveFavouriteCallback(CompanyFavouriteHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFailure(String errorMsg) {
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), errorMsg);
    }

    @Override
    public void onSuccess(Object response) {
        if (helper.companyContent != null) {
            helper.companyContent.isFavorite = "false";
        }

        // The flag above is written even if the page has finished; only the view notification is
        // skipped.
        if (helper.view.isPageFinished()) {
            return;
        }

        helper.view.onFavoriteChanged(false);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // 10014 视为操作成功
        if ("10014".equals(errorCode)) {
            onSuccess(new BaseResponse());
            return;
        }
        if (helper.view.isPageFinished()) {
            return;
        }

        helper.view.showFavoriteError(errorCode, errorMsg);
    }
}
