/*
 * Serializable result made of an int code and a message. The constants are bare numbers with no
 * meanings given here. Neither the constructors nor setCode check that a code is one of them, so
 * any int is accepted.
 */
package com.tm.support.mic.tmsupmicsdk.model;

import java.io.Serializable;

public class ResultCode implements Serializable {
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    /**
     * The constants fall into groups: 0 and 1, 10000 to 10018, 30001 to 30002, and 40001 to 40003.
     */
    public static final int CODE_10000 = 10000;
    public static final int CODE_10001 = 10001;
    public static final int CODE_10002 = 10002;
    public static final int CODE_10003 = 10003;
    public static final int CODE_10004 = 10004;
    public static final int CODE_10005 = 10005;
    public static final int CODE_10006 = 10006;
    public static final int CODE_10007 = 10007;

    public static final int CODE_10008 = 10008;
    public static final int CODE_10009 = 10009;
    public static final int CODE_10010 = 10010;
    public static final int CODE_10011 = 10011;
    public static final int CODE_10012 = 10012;
    public static final int CODE_10013 = 10013;
    public static final int CODE_10014 = 10014;
    public static final int CODE_10015 = 10015;
    public static final int CODE_10016 = 10016;
    public static final int CODE_10017 = 10017;
    public static final int CODE_10018 = 10018;
    public static final int CODE_30001 = 30001;
    public static final int CODE_30002 = 30002;
    public static final int CODE_40001 = 40001;
    public static final int CODE_40002 = 40002;
    public static final int CODE_40003 = 40003;

    private int code;
    /**
     * This defaults to an empty string, so the one-argument constructor gives a non-null message.
     * Only the two-argument constructor or setMessage can set it to null.
     */
    private String message = "";

    public ResultCode(int code) {
        this.code = code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
