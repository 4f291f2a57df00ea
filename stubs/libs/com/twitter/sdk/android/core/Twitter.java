/*
 * Stand-in for twitter-core (com.twitter.sdk.android.core), which no registry serves: a plain stand-in that
 * lets the code run. There is no Twitter service here, so sign-in reports a failure.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
