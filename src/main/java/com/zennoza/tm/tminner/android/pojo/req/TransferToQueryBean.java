/*
 * Query holder filled through setters: a conversation's source id and source type, the time to
 * start reading from, and a target user id. Any field left unset stays null, or 0 for the start
 * time.
 */
package com.zennoza.tm.tminner.android.pojo.req;

/**
 * A query for the messages of one conversation from a start time.
 */
public class TransferToQueryBean {

    private String sourceId;
    private String sourceType;
    /**
     * A long value; nothing here checks its range or fixes its unit.
     */
    private long startTime;
    private String toUserId;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
