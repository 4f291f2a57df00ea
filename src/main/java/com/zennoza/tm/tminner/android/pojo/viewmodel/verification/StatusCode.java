package com.zennoza.tm.tminner.android.pojo.viewmodel.verification;

/**
 * The state of a friend verification: answered with agree or refuse, or still open.
 */
public enum StatusCode {
    AGREE_OR_REFUSE(0), AGREE(1), REFUSE(2);

    private final int code;

    StatusCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
