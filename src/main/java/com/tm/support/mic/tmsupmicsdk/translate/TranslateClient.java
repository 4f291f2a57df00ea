/*
 * Builds signed query parameters for a translation request and sends them with HttpUtil.get on the
 * calling thread, and the callback receives the outcome.
 */
package com.tm.support.mic.tmsupmicsdk.translate;

import java.util.HashMap;
import java.util.Map;

public class TranslateClient {
    // The service's address is the tm.translateUrl setting (mt-sdk-*.conf).
    private static final String URL_KEY = "tm.translateUrl";
    private String appId;
    private String secretKey;

    public TranslateClient(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    public void translate(String q, String from, String to, TranslateCallback callback) {
        Map<String,String> params = buildParams(q, from, to);
        // The base URL is read from the system property on every call, so a change applies to the
        // next request.
        HttpUtil.get(System.getProperty(URL_KEY, ""), params, callback);
    }

    /**
     * Each call takes a fresh millisecond salt, so repeated requests for the same text carry
     * different signatures. The signed source concatenates appId, q, salt and secretKey with no
     * separators. A null q is dropped from the URL by buildUrl, but it enters the signed source as
     * the text "null".
     */
    private Map<String, String> buildParams(String q, String from, String to) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("q", q);
        params.put("from", from);
        params.put("to", to);

        params.put("appid", appId);

        // salt 取当前时间戳
        String salt = String.valueOf(System.currentTimeMillis());
        params.put("salt", salt);

        // 签名
        String src = appId + q + salt + secretKey; // 待签名的原文
        params.put("sign", SignUtil.sign(src));

        return params;
    }
}
