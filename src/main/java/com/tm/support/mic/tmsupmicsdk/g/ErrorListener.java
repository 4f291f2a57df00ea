/*
 * Reports an error as a numeric code and message.
 */
package com.tm.support.mic.tmsupmicsdk.g;

public interface ErrorListener {

    void onErrorCode(int code, String message);
}
