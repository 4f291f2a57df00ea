/*
 * Handles the server's reply to a social login. On success it tags the returned User with a login
 * source that depends on the platform, hands the user to the presenter and runs UserSession's
 * callback. On failure, code "1" opens a registration screen and any other code shows a toast.
 * Every path dismisses the loading dialog and reports the outcome and platform tag to
 * SensorsTracker.
 */
package com.britevik.buyers.activity.account.login;

import android.text.TextUtils;

import com.britevik.buyers.activity.R;
import com.britevik.components.action.SensorsTracker;
import com.britevik.httpclient.ResponseCallback;
import com.britevik.sociallogin.module.LoginPlatform;
import com.britevik.sociallogin.module.SocialLogin;
import com.britevik.widget.common.module.user.User;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.dialog.LoadingDialog;

class SocialLoginCallback extends ResponseCallback {

    final LoginPresenter2 presenter;
    /**
     * The account that was sent; its email decides which registration screen opens.
     */
    final SocialLogin socialLogin;


    SocialLoginCallback(LoginPresenter2 presenter, SocialLogin socialLogin) {
        this.presenter = presenter;
        this.socialLogin = socialLogin;
    }

    @Override
    public void onSuccess(Object t) {
        LoadingDialog.getInstance().dismiss();
        // Tags are matched against the enum names without regard to case; a tag that matches none
        // leaves loginSource unchanged. The cast expects the reply object to be a User.
        if (LoginPlatform.FACEBOOK.name().equalsIgnoreCase(socialLogin.platformTag)) {
            ((User) t).loginSource = "2";
        } else if (LoginPlatform.LINKEDIN.name().equalsIgnoreCase(socialLogin.platformTag)) {
            ((User) t).loginSource = "3";
        } else if (LoginPlatform.GOOGLE.name().equalsIgnoreCase(socialLogin.platformTag)) {
            ((User) t).loginSource = "4";
        } else if (LoginPlatform.TWITTER.name().equalsIgnoreCase(socialLogin.platformTag)) {
            ((User) t).loginSource = "5";
        }
        presenter.onLoginSuccess((User) t);
        // Runs after onLoginSuccess, so the user is already stored in UserSession.
        UserSession.INSTANCE.runCallback();
        SensorsTracker.INSTANCE.trackLoginComplete(socialLogin.platformTag, true, "");
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        LoadingDialog.getInstance().dismiss();
        // 该用户需要注册, 跳转到注册页面
        if (TextUtils.equals("1", errorCode)) {
            // A non-empty, well-formed email sends the SocialLogin to the authorized registration
            // screen; a missing or malformed one opens the plain registration screen.
            if (!TextUtils.isEmpty(socialLogin.email) && CommonUtils.INSTANCE.isValidEmail(socialLogin.email)) {
                presenter.openRegisterWithAccredit(socialLogin);
            } else {
                presenter.openRegister();
            }
        } else {
            presenter.showErrorToast(R.string.Login_Failed, errorMsg);
        }
        SensorsTracker.INSTANCE.trackLoginComplete(socialLogin.platformTag, false, errorMsg);
    }

    @Override
    public void onError(String errorMsg) {
        LoadingDialog.getInstance().dismiss();
        // The toast gets an empty argument; errorMsg is only passed to tracking.
        presenter.showError(R.string.Login_Failed, "");
        SensorsTracker.INSTANCE.trackLoginComplete(socialLogin.platformTag, false, errorMsg);
    }
}
