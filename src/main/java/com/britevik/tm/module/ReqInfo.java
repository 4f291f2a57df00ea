package com.britevik.tm.module;

/** The request state of one contact's info (see FriendInfoCache). */
public class ReqInfo {
    public boolean isRequesting;
    public boolean isRequested;
    public long lastUpdateTime;
    public int reqTime;

    public ReqInfo(boolean isRequesting, boolean isRequested, long lastUpdateTime) {
        this.isRequesting = isRequesting;
        this.isRequested = isRequested;
        this.lastUpdateTime = lastUpdateTime;
    }
}
