/*
 * Handles the server reply to a social-account registration on behalf of the presenter. On success
 * it tags the returned User with a login-source code taken from the presenter's social platform,
 * makes that user current, refreshes its info, saves the session and tells the view. On failure it
 * clears the session and shows either the account-exists dialog or a failure message. onFailure
 * routes into handleError, so both failure paths share that logic.
 */
package com.britevik.buyers.activity.account.login;

import android.app.Activity;
import android.text.TextUtils;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.SharedPrefs;
import com.britevik.common.log.ToastUtil;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.ResponseCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.sociallogin.module.LoginPlatform;
import com.britevik.widget.common.module.user.User;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.dialog.LoadingDialog;

class LoginCallback2 extends HttpCallback {

    final LoginPresenter presenter;

    LoginCallback2(LoginPresenter presenter, Activity context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String msg) {
        handleError(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialog.getInstance().dismiss();
        // A social registration turns off auto-logon and drops any stored last-login password.
        SharedPrefs.getInstance().putBoolean("isAutoLogon", false);
        SharedPrefs.getInstance().remove("lastLoginPassword");

        // Matching ignores case, so a tag of "facebook" sets "2". A null tag, or a tag that
        // matches none of the four platforms, leaves loginSource as the server sent it.
        if (LoginPlatform.FACEBOOK.name().equalsIgnoreCase(presenter.socialLogin.platformTag)) {
            ((User) result).loginSource = "2";
        } else if (LoginPlatform.LINKEDIN.name().equalsIgnoreCase(presenter.socialLogin.platformTag)) {
            ((User) result).loginSource = "3";
        } else if (LoginPlatform.GOOGLE.name().equalsIgnoreCase(presenter.socialLogin.platformTag)) {
            ((User) result).loginSource = "4";
        } else if (LoginPlatform.TWITTER.name().equalsIgnoreCase(presenter.socialLogin.platformTag)) {
            ((User) result).loginSource = "5";
        }

        // The new user becomes current before the refresh and the session save, and runCallback
        // runs only after the view has reported success.
        UserSession.INSTANCE.setCurrentUser((User) result);
        MemberApi.refreshUserInfo(new ResponseCallback(), true);
        presenter.saveSession();
        LoadingDialog.getInstance().dismiss();
        ToastUtil.showShortToastRes(presenter.getActivity(), R.string.mic_register_success);
        presenter.view.onRegisterSuccess();
        UserSession.INSTANCE.runCallback();
    }

    @Override
    public void handleError(String code, String message) {
        LoadingDialog.getInstance().dismiss();
        presenter.clearSession();
        // Only code "10004" leads to the account-exists dialog, which receives the social email;
        // every other code shows the message through showRegisterFailure.
        if (!TextUtils.isEmpty(code) && "10004".equals(code)) {
            presenter.view.showAccountExists(presenter.socialLogin.email);
        } else {
            presenter.view.showRegisterFailure(message);
        }
    }

}
