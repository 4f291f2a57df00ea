package com.zennoza.tm.tminner.android.pojo.conversation;

/**
 * A search in the messages of one conversation (recentId, contactType) of a user within a time
 * window; the app sends it as JSON.
 */
public class LoadSearchMessage {

    private String userId;
    private String recentId;
    private int contactType;
    private long startTime;
    private long endTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
