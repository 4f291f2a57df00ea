/*
 * Background job that waits five seconds, then logs in with an empty name and password plus the
 * saved company, operator and session ids.
 */
package com.britevik.buyers.activity.account.login;

import com.britevik.buyers.activity.login.TmLoginUtils;

class SessionSyncTask implements Runnable {
    final LoginPresenter presenter;
    final String companyId;
    final String operatorId;
    final String sessionId;

    SessionSyncTask(LoginPresenter presenter, String companyId, String operatorId, String sessionId) {
        this.presenter = presenter;
        this.companyId = companyId;
        this.operatorId = operatorId;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        try {
            // An interrupt only cuts the wait short; the login call still runs.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        TmLoginUtils.login("", "", companyId, operatorId, sessionId);
    }
}
