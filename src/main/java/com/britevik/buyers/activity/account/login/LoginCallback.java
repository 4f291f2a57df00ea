/*
 * HTTP callback for the registration request that RegisterPresenter.submit sends. On success it
 * saves the login name and encrypted password for automatic login and makes the returned user the
 * session user. It then refreshes member data, stops the TM service and starts a LoginRunnable on
 * a new thread before showing the success message. Failures go through onError, which also tracks
 * a failed registration.
 */
package com.britevik.buyers.activity.account.login;

import android.app.Activity;
import android.text.TextUtils;

import com.britevik.buyers.activity.message.SessionManager;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.business.security.SecurityManager;
import com.britevik.common.SharedPrefs;
import com.britevik.components.action.SensorsTracker;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.ResponseCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.user.User;

class LoginCallback extends HttpCallback {

    final RegisterPresenter presenter;

    LoginCallback(RegisterPresenter presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String responseString) {
        // Network-level failures are reported with the code UNKNOWN, which is not "10004", so they
        // show the register-failure toast.
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), responseString);
    }

    @Override
    public void onSuccess(Object object) {
        String loginName = presenter.view.getForm().email;
        // Encrypted here from the form's plain password; the same encrypted string is saved and
        // passed to LoginRunnable.
        String password = SecurityManager.encrypt(presenter.view.getForm().password);
        SensorsTracker.INSTANCE.trackRegisterComplete(presenter.view.getForm().fullName, loginName, true, "");
        SharedPrefs.getInstance().putBoolean("isAutoLogon", true);
        SharedPrefs.getInstance().putString("lastLoginName", loginName);
        SharedPrefs.getInstance().putString("lastLoginPassword", password);

        // The success object must be a User, or the cast throws.
        User user = (User) object;
        user.loginSource = "1";
        UserSession.INSTANCE.setCurrentUser(user);
        MemberApi.refreshAfterLogin(
                new ResponseCallback(),
                true
        );
        SessionManager.stopTmService();
        new Thread(new LoginRunnable(this, loginName, password)).start();
        presenter.view.showRegisterSuccess();
        // Runs last, after the new user is set and the success message is shown.
        UserSession.INSTANCE.runCallback();

    }


    @Override
    public void onError(String errorCode, String errorMsg) {
        // Code "10004" closes the loading dialog and offers to go to login; every other code, empty
        // included, shows errorMsg in the register-failure toast.
        if (!TextUtils.isEmpty(errorCode) && "10004".equals(errorCode)) {
            presenter.view.showAccountExists();
        } else {
            presenter.view.showRegisterFailure(errorMsg);
        }
        SensorsTracker.INSTANCE.trackRegisterComplete(presenter.view.getForm().fullName, presenter.view.getForm().email, false, errorMsg);
    }
}
