package com.zennoza.tm.tminner.android.pojo.sdkenum;

/**
 * The last thing the account did, stored in Account.lastAction: stayed logged in or logged out.
 */
public enum AccountLastAction {
    ACTION_NORMAL(0), ACTION_OUT(1);

    private final int value;

    AccountLastAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
