/*
 * Handles the result of the automatic login that AutoLoginManager starts. On success it stores the
 * user in the session with login source "1", reloads member info and resets CompareConfig. On
 * failure it turns auto-login off, clears cookies and the current user, and reports logged out to
 * the server. Both paths clear the owner's loggingIn flag.
 */
package com.britevik.buyers.activity.message;

import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.SharedPrefs;
import com.britevik.components.launcher.CompareConfig;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.ResponseCallback;
import com.britevik.httpclient.cookie.CookieUtils;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.user.User;

class LoginCallback extends HttpCallback {
    final AutoLoginManager owner;

    LoginCallback(AutoLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String msg) {
        // Errors go through onFailure, so they get the same cleanup and the loggingIn flag is also
        // cleared.
        onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object content) {
        owner.loggingIn = false;
        User user = (User) content;
        user.loginSource = "1";
        UserSession.INSTANCE.setCurrentUser(user);
        MemberApi.loadMemberInfo(IntentKeys.DEFAULT_KEY, "", "", new ReloadCallback(this));
        CompareConfig.instance.reset();
    }

    @Override
    public void onFailure(String s, String msg) {
        owner.loggingIn = false;
        SharedPrefs.getInstance().putBoolean("isAutoLogon", false);
        CookieUtils.clearCookies();
        UserSession.INSTANCE.setCurrentUser((User) null);
        MemberApi.updateLoginStatus(new ResponseCallback(), Boolean.valueOf(false)); // 退登接口
    }
}
