package com.zennoza.tm.tminner.core.task.messageload;

import com.zennoza.tm.tminner.android.pojo.sdkenum.AccountLastAction;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.util.AppConfig;

import greendao.gen.Account;

/**
 * The stored accounts: whether a user is still logged in on this device, and the credentials of
 * the login being sent (kept for the relogin after a lost connection).
 */
public class ActivateAccountTask extends BaseHandler<String, Boolean> {

    /**
     * True when userId has an account here that did not log out.
     */
    @Override
    public Boolean handle(String userId) {
        Account account = getAccountService().getAccount(userId);
        return account != null && account.getLastAction() == AccountLastAction.ACTION_NORMAL.value();
    }

    public void handleLoginResponse(String userName, String password) {
        Account account = getAccountService().getAccountByName(userName, AppConfig.getAppName());
        if (account != null && password != null) {
            account.setPassword(password);
            getAccountService().addOrUpdate(account);
        }
    }
}
