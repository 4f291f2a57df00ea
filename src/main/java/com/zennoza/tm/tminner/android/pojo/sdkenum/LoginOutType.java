/*
 * Numbers a logout's outcome: 0 when it succeeded, 1 when it timed out; getValue returns that
 * number.
 */
package com.zennoza.tm.tminner.android.pojo.sdkenum;

/**
 * How a logout ended.
 */
public enum LoginOutType {
    LOGOUT_SUCCESS(0), LOGOUT_OUT_TIME(1);

    private final int value;

    LoginOutType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
