/*
 * Key/value pair for a query string in HttpHelper2.buildUrl; each constructor stores the value as
 * text, with a null string becoming empty and ints or longs their decimal form.
 */
package com.tm.support.mic.tmsupmicsdk.f;

public class QueryParam {
    public String key;
    public String value;

    /**
     * Leaves both fields null, and buildUrl would append them as "null".
     */
    public QueryParam() {
    }

    public QueryParam(String key, String value) {
        this.key = key;
        this.value = value == null ? "" : value;
    }

    public QueryParam(String key, int value) {
        this.key = key;
        this.value = value + "";
    }

    public QueryParam(String key, long value) {
        this.key = key;
        this.value = value + "";
    }
}
