/*
 * Holds the two bounds of a history fetch as longs, set together by the constructor or one at a
 * time by the setters.
 */
package com.zennoza.tm.tminner.android.pojo.req;

/**
 * The time window of a history fetch.
 */
public class FetchData {

    private long afterTimestamp;
    /**
     * No check ties the bounds together: both start at 0, and either may be set above the other.
     */
    private long beforeTimestamp;

    public FetchData() {
    }

    public FetchData(long afterTimestamp, long beforeTimestamp) {
        this.afterTimestamp = afterTimestamp;
        this.beforeTimestamp = beforeTimestamp;
    }

    public long getAfterTimestamp() {
        return afterTimestamp;
    }

    public void setAfterTimestamp(long afterTimestamp) {
        this.afterTimestamp = afterTimestamp;
    }

    public long getBeforeTimestamp() {
        return beforeTimestamp;
    }

    public void setBeforeTimestamp(long beforeTimestamp) {
        this.beforeTimestamp = beforeTimestamp;
    }
}
