package com.britevik.tm.module;

/** A chat contact as the buyer-info answer gives it: the person and their company. */
public class FriendInfo {
    public String domainUserId;
    public String fullName;
    public String nickName;
    public String email;
    public String comId;
    public String comName;
    public String comType;
    public String comStatus;
    public String showFlag;
}
