package com.britevik.business.modle.response;

/** One notification of the list; readState "1" once read, sendTime in epoch milliseconds. */
public class BroadCastContent {
    public String messageId;
    public String subject;
    public String summaryInfo;
    public String sendTime;
    public String readState;
    public String messageLink;
    public String messageParameter;
    public String specialPicUrl;
}
