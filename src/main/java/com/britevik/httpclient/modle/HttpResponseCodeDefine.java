package com.britevik.httpclient.modle;

/**
 * Result codes of the server's answers; toString gives the code as sent.
 */
public enum HttpResponseCodeDefine {
    SC_OK("0"),
    UNKNOWN("-1"),
    COOKIE_OVERTIME("20001"),
    ACCOUNT_LOCK("20002"),
    ACCOUNT_KICK_OUT("20003"),
    ACCOUNT_ERROR("20004"),
    ACCOUNT_UNBIND("20005"),
    ACCOUNT_SERVER_PAUSE("20006"),
    CRASH_LOG_LARGE("30001");

    private final String value;

    HttpResponseCodeDefine(String value) {
        this.value = value;
    }

    public static String getValue(HttpResponseCodeDefine define) {
        return define.value;
    }

    /**
     * The define for a code, or null for a code that has none.
     */
    public static HttpResponseCodeDefine getValueByTag(String code) {
        for (HttpResponseCodeDefine define : values()) {
            if (define.value.equals(code)) {
                return define;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
