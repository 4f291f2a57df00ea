/*
 * Passes social login results to a LoginPresenter2. A failure dismisses the loading dialog, clears
 * the saved session and shows the failure text; a success hands the account to the presenter. Both
 * outcomes are reported to the login tracker.
 */
package com.britevik.buyers.activity.account.login;

import com.britevik.buyers.activity.R;
import com.britevik.components.action.SensorsTracker;
import com.britevik.sociallogin.module.LoginPlatform;
import com.britevik.sociallogin.module.SocialLogin;
import com.britevik.widget.dialog.LoadingDialog;

class SocialLoginListener implements com.britevik.sociallogin.listener.SocialLoginListener {
    final LoginPresenter2 presenter;

    SocialLoginListener(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoginFailed(LoginPlatform platform, String msg) {
        LoadingDialog.getInstance().dismiss();
        presenter.clearSession();
        presenter.showError(R.string.Login_Failed, msg);
        // Reports the failing platform by its LoginPlatform value; a success reports the account's
        // own platform tag.
        SensorsTracker.INSTANCE.trackLoginComplete(LoginPlatform.getValue(platform), false, msg);
    }

    @Override
    public void onLoginSuccess(SocialLogin socialLogin) {
        presenter.onSocialLogin(socialLogin);
        SensorsTracker.INSTANCE.trackLoginComplete(socialLogin.platformTag, true, "");
    }
}
