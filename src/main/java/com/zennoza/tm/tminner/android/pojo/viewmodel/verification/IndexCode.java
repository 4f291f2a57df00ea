package com.zennoza.tm.tminner.android.pojo.viewmodel.verification;

/**
 * What a friend verification entry is: a request to add, or the answer to one.
 */
public enum IndexCode {
    ASK_AND_ADD_FRIEND(0), ACCEPT_ADD_FRIEND(1), REFUSE_ADD_FRIEND(2), SUCCESS_ADD_FRIEND(3);

    private final int code;

    IndexCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
