/*
 * Handles the login HTTP response for LoadingActivity. On success it calls
 * TmLoginUtils.clearLoginInfo, sets loginSource "1" on the returned User, makes it the current
 * session user and requests member info. If the activity is not finishing, it also shows a toast,
 * calls onLoginFinished and runs CompareConfig. On failure, and only while the activity is not
 * finishing, it stops the Tm service, logs out the session, toasts the error and calls
 * onLoginFinished.
 */
package com.britevik.buyers.activity;

import com.britevik.buyers.activity.login.TmLoginUtils;
import com.britevik.buyers.activity.message.SessionManager;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.launcher.CompareConfig;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.ResponseCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.user.User;

class LoginCallback extends HttpCallback {
    final LoadingActivity activity;

    LoginCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkError(String errorMessage) {
        onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), errorMessage);
    }

    @Override
    public void onSuccess(Object user) {
        TmLoginUtils.clearLoginInfo();
        ((User) user).loginSource = "1";
        UserSession.INSTANCE.setCurrentUser((User) user);
        MemberApi.requestMemberInfo(new ResponseCallback(), true);
        // The session updates above run even when the activity is finishing; only the UI steps are
        // guarded.
        if (!activity.isFinishing()) {
            ToastUtil.showShortToastRes(activity, R.string.Login_Successful);
            activity.onLoginFinished();
            CompareConfig.INSTANCE.compare();
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (!activity.isFinishing()) {
            SessionManager.stopTmService();
            SessionManager.getInstance().logout();
            ToastUtil.showShortToast(activity, activity.getString(R.string.Login_Failed, errorMessage));
            activity.onLoginFinished();
        }
    }
}
