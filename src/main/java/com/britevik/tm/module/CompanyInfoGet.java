package com.britevik.tm.module;

/**
 * What the chat keeps of a contact's company. comStatus is "0" for a company not yet audited, "1"
 * for a normal one and "2" for a frozen one, which can't be sent inquiries.
 */
public class CompanyInfoGet {
    public static final String STATUS_NEW = "0";
    public static final String STATUS_NORMAL = "1";
    public static final String STATUS_FROZEN = "2";

    public String domainUserId;
    public String fullName;
    public String nickName;
    public String email;
    public String comId;
    public String comName;
    public String comType;
    public String comStatus;
    public String showFlag;

    public static boolean isStatusFrozen(String comStatus) {
        return STATUS_FROZEN.equals(comStatus);
    }

    public static boolean isStatusNew(String comStatus) {
        return STATUS_NEW.equals(comStatus);
    }
}
