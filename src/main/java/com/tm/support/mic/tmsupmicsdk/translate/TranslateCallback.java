/*
 * Receives the response body, or a status code text.
 */
package com.tm.support.mic.tmsupmicsdk.translate;

public interface TranslateCallback {
    void onSuccess(String resultString);

    void onError(String errorMsg);
}
