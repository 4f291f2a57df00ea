/*
 * Callback pair that signals when some operation starts and when it ends.
 */
package com.britevik.buyers.activity.callback;

public interface StatusCallback {
    void onStart();

    void onEnd();
}
