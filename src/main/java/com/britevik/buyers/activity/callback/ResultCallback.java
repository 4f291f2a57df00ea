/*
 * Callback interface that reports a single true or false outcome through onResult.
 */
package com.britevik.buyers.activity.callback;

public interface ResultCallback {
    void onResult(boolean result);
}
