/*
 * Holds one schedule reminder for the chat: a tip message id, its title, its creator and a
 * timestamp. Each is filled through setters; the strings start out null and the timestamp 0.
 */
package com.zennoza.tm.tminner.android.pojo.viewmodel.schedule;

/**
 * A schedule reminder shown in the chat.
 */
public class ScheduleTipMsg {

    private String tipMsgid;
    private String title;
    private String creator;
    /**
     * A long value whose unit this class does not fix.
     */
    private long timestamp;

    public String getTipMsgid() {
        return tipMsgid;
    }

    public void setTipMsgid(String tipMsgid) {
        this.tipMsgid = tipMsgid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
