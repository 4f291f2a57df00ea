/*
 * Pairs each result code with a short explanation, so a raw code can be turned into readable text.
 */
package com.zennoza.tm.tminner.android.pojo.viewmodel;

/**
 * Result codes of login and reconnect (the server's ReconnectRsp.code), and the SDK's own.
 */
public enum CodeDefine {
    RECON_SUCCESS(0, "reconnected"),
    RECON_ERROR_CODE_KINCKOUT(1, "kicked out by another login"),
    RECON_ERROR_CODE_RELOGIN(2, "login again"),
    RECON_ERROR_CODE_OVERDUN_LOGICONLINE(3, "online state expired"),
    RECON_ERROR_CODE_TOOQUICK(4, "reconnecting too often"),
    LOGIN_ERROR_CODE_TIMEOUT(-1, "login timed out");

    private final int code;
    private final String info;

    CodeDefine(int code, String info) {
        this.code = code;
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    /**
     * Walks all constants in order and returns the first match. An unmatched code such as 7 yields
     * "unknown code 7" rather than null.
     */
    public static String parseCodeInfomation(int code) {
        for (CodeDefine define : values()) {
            if (define.code == code) {
                return define.info;
            }
        }
        return "unknown code " + code;
    }
}
