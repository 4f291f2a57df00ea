/*
 * Mutable holder for the parameters of a message load: a user id, a recent-contact id, a timestamp
 * and a contact type. They are filled either all at once through the four-argument constructor or
 * one at a time through the setters.
 */
package com.zennoza.tm.tminner.android.pojo.conversation;

public class LoadMessage {

    String userId;
    String recentId;
    long   timeStamp;
    int    contactType;

    /**
     * Leaves both ids null and the timestamp and contact type at zero until the setters run.
     */
    public LoadMessage() {

    }

    public int getContactType() {
        return contactType;
    }

    public String getRecentId() {
        return recentId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public LoadMessage(String userId, String recentId, long timeStamp, int contactType) {
        this.userId = userId;
        this.recentId = recentId;
        this.timeStamp = timeStamp;
        this.contactType = contactType;
    }

}
