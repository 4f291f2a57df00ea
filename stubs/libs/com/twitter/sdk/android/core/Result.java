/*
 * Stand-in for twitter-core (com.twitter.sdk.android.core), which no registry serves: a plain stand-in that
 * lets the code run. There is no Twitter service here, so sign-in reports a failure.
 */
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
