/*
 * Runs once the login follow-up request succeeds. It then asks the server to sync the login state
 * as true and ignores that result through a plain ResponseCallback.
 */
package com.britevik.buyers.activity.account.login;

import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.httpclient.ResponseCallback;

class LoginFollowUpCallback extends ResponseCallback {
    final LoginCallback3 loginCallback;

    LoginFollowUpCallback(LoginCallback3 loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(Object data) {
        ResponseCallback callback = new ResponseCallback();
        MemberApi.syncLoginState(callback, Boolean.valueOf(true));
    }
}
