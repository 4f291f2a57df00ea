/*
 * Declares the account store's operations: add, update and delete accounts, look them up by uid or
 * by name and domain, and change the head, nickname, signature or last action.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.Account;

/**
 * What AccountService offers; the handlers reach the store through this.
 */
public interface IAccountService {

    long add(Account account);

    Account addOrUpdate(Account model);

    void clean();

    void delete(String uid);

    boolean exist(String uid);

    Account getAccount(String uid);

    Account getAccountByName(String name, String domain);

    Account getActivateAccount();

    Account getCurrentAccount();

    boolean updateHead(long timestamp, String userHead);

    boolean updateHeadPandent(String myUid, String pendantType);

    /**
     * lastAction is a long here; ActivateAccountTask compares the stored value with
     * AccountLastAction values.
     */
    void updateLastAction(String uid, long lastAction);

    boolean updateNickName(String nickname);

    boolean updateSignature(String myUid, String signature);

    void updaterOtherAccount(String uid);

}
