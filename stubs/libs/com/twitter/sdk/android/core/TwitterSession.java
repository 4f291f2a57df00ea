/*
 * Stand-in for twitter-core (com.twitter.sdk.android.core), which no registry serves: a plain stand-in that
 * lets the code run. There is no Twitter service here, so sign-in reports a failure.
 */
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final long userId;
    private final String userName;

    public TwitterSession(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
