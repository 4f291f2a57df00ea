/*
 * Callback interface that hands a single string result to onResult.
 */
package com.zennoza.tm.tminner.util;

public interface StringCallback {
    void onResult(String value);
}
