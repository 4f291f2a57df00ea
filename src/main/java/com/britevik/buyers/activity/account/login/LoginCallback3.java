/*
 * Handles the response to an email and password login for a LoginActivity. On success it saves the
 * trimmed email, the encrypted password and the auto-login flag, makes the returned user the
 * session user, routes the activity onward and starts follow-up calls. On error it shows either a
 * deactivated-account tip or a failure message, and transport failures go through the error path.
 * Both outcomes are reported to the login-complete tracker.
 */
package com.britevik.buyers.activity.account.login;

import android.app.Activity;
import android.text.TextUtils;

import cn.pelmelix.utils.ChatUtils;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.login.TmLoginUtils;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.business.security.SecurityManager;
import com.britevik.common.SharedPrefs;
import com.britevik.components.launcher.CompareConfig;
import com.britevik.components.action.SensorsTracker;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.common.module.user.User;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.dialog.LoadingDialog;

class LoginCallback3 extends HttpCallback {
    final LoginActivity activity;

    LoginCallback3(LoginActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        SensorsTracker.INSTANCE.trackLoginComplete(activity.getLoginNameLabel(), true, "");

        LoadingDialog.getInstance().dismiss();
        // Reads the input fields again at response time, so it saves whatever they hold now. The
        // password is saved and passed on only in encrypted form.
        activity.previousEmail = activity.emailInput.getText().toString().trim();
        String password = SecurityManager.encrypt(activity.passwordInput.getText().toString().trim());
        SharedPrefs.getInstance().put("isAutoLogon", true);
        SharedPrefs.getInstance().put("lastLoginName", activity.previousEmail);
        SharedPrefs.getInstance().put("lastLoginPassword", password);

        // The payload must be a User. Its login source is set to "1" before it becomes the session
        // user.
        User user = (User) data;
        user.loginSource = "1";
        UserSession.INSTANCE.setCurrentUser(user);
        InputUtils.hideKeyboard(activity, activity.emailInput);
        // Runs after the session user is set.
        activity.handleLoginTarget();
        // When this follow-up request succeeds, LoginFollowUpCallback starts a login-state sync.
        MemberApi.requestLoginFollowUp(IntentKeys.LOGIN_FOLLOW_UP_KEY, "", "", new LoginFollowUpCallback(this));
        TmLoginUtils.login(activity.previousEmail, password);
        activity.showMessageRes(R.string.Login_Successful);
        ChatUtils.closeSession("logout");
        CompareConfig.Companion.reset();

        // Runs the session's pending callback last, after the preferences, session user and
        // compare config have been updated.
        UserSession.INSTANCE.runCallback();
    }

    @Override
    public void onError(String code, String msg) {
        SensorsTracker.INSTANCE.trackLoginComplete(activity.getLoginNameLabel(), false, msg);
        LoadingDialog.getInstance().dismiss();
        // A deactivated account is recognised only when the code is "10003" and the non-empty
        // message contains both "deactivated" and "contact us". Any other error shows the generic
        // failure text.
        if ("10003".equals(code) &&
                !TextUtils.isEmpty(msg) &&
                msg.contains("deactivated") &&
                msg.contains("contact us")) {
            activity.showDeactivatedTip();
        } else {
            // No message is shown once the activity is finishing.
            if (!activity.isFinishing())
                activity.showError(activity.getString(R.string.Login_Failed, msg));
        }
    }

    @Override
    public void onFailure(String msg) {
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }
}
