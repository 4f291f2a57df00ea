package com.britevik.business.modle.response;

/** A notification's title, text and the time it was added. */
public class BroadCastDetailContent {
    public String messageId;
    public String msgTopic;
    public String msgContent;
    public String addTime;
}
