package com.britevik.buyers.activity.account.login;

import com.britevik.buyers.activity.login.TmLoginUtils;
import com.britevik.widget.common.analytics.UserSession;

/**
 * After a registration, logs the new member into the chat with the account just made.
 */
class LoginRunnable implements Runnable {
    final LoginCallback callback;
    final String loginName;
    final String password;

    LoginRunnable(LoginCallback callback, String loginName, String password) {
        this.callback = callback;
        this.loginName = loginName;
        this.password = password;
    }

    @Override
    public void run() {
        TmLoginUtils.login(loginName, password, UserSession.INSTANCE.getCompanyId(),
                UserSession.INSTANCE.getOperatorId(), UserSession.INSTANCE.getSessionId());
    }
}
