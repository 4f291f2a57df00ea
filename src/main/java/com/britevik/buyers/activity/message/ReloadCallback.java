/*
 * Once member info has reloaded after a login, reports the logged-in status to the server with a
 * plain ResponseCallback.
 */
package com.britevik.buyers.activity.message;

import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.httpclient.ResponseCallback;

class ReloadCallback extends ResponseCallback {
    final LoginCallback owner;

    ReloadCallback(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        MemberApi.updateLoginStatus(new ResponseCallback(), Boolean.valueOf(true)); // 登录接口
    }
}
