package com.britevik.business.modle.response;

/** Whether pushes of one type (pushType) reach the buyer: status "1" on, "0" off. */
public class PersonalMessageStatus {
    public String pushType;
    public String status;
}
