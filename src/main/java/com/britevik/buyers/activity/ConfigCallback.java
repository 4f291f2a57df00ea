/*
 * Handles the base-config HTTP response for LoadingActivity: non-null config content is stored in
 * UserSession, and on success and failure alike message 0 is posted to the activity's handler
 * unless the activity is finishing.
 */
package com.britevik.buyers.activity;

import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.user.BaseConfigResponse;

class ConfigCallback extends HttpCallback {
    final LoadingActivity activity;

    ConfigCallback(LoadingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onNetworkError(String errorMessage) {
        // Network errors go through onFailure, so both kinds of failure end the same way.
        onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        if ((o instanceof BaseConfigResponse) &&
                ((BaseConfigResponse) o).getContent() != null) {
            UserSession.INSTANCE.setBaseConfig(((BaseConfigResponse) o).getContent());
        }
        if (!activity.isFinishing()) {
            activity.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (!activity.isFinishing()) {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
