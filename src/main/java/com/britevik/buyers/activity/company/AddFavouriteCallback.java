/*
 * Handles the reply to an add-favourite request made by CompanyFavouriteHelper. On success it sets
 * the helper's companyContent.isFavorite to "true" and, unless the page has finished, calls
 * onFavoriteChanged(true). A transport failure is routed into onError with the UNKNOWN code. Error
 * code 10014 is treated as success, so both paths can end in the same view calls.
 */
package com.britevik.buyers.activity.company;

import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.BaseResponse;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class AddFavouriteCallback extends HttpCallback {
    final CompanyFavouriteHelper helper;

    AddFavouriteCallback(CompanyFavouriteHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFailure(String errorMsg) {
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), errorMsg);
    }

    @Override
    public void onSuccess(Object response) {
        if (helper.companyContent != null) {
            helper.companyContent.isFavorite = "true";
        }

        // The model flag is updated before this check, so only the view call is skipped when the
        // page has already finished.
        if (helper.view.isPageFinished()) {
            return;
        }

        helper.view.onFavoriteChanged(true);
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
