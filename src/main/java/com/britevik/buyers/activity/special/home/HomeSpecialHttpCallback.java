/*
 * Receives the special-detail response for HomeSpecialActivity and forwards each outcome. A
 * network error and a failure both end up hiding only the progress bar, while a success that has
 * detail content is rendered.
 */
package com.britevik.buyers.activity.special.home;

import android.app.Activity;

import com.britevik.buyers.activity.module.special.detail.SpecialDetail;
import com.britevik.httpclient.HttpCallback;

class HomeSpecialHttpCallback extends HttpCallback {

    HomeSpecialHttpCallback(HomeSpecialActivity homeActivity, Activity activity) {
        super(activity);
        this.activity = homeActivity;
    }

    private final HomeSpecialActivity activity;

    @Override
    public void onNetworkError(String message) {
        activity.hideProgress();
    }

    @Override
    public void onFailure(String code, String error) {
        activity.showError(error);
    }

    @Override
    public void onSuccess(Object obj) {
        // The response object is cast directly, so onSuccess expects a SpecialDetail.
        SpecialDetail detail = (SpecialDetail) obj;
        // A response without detailContent is dropped and the loading state stays on screen. This
        // guarantees renderDetail a non-null detailContent.
        if (detail.detailContent == null) {
            return;
        }
        activity.renderDetail(detail);
    }
}
