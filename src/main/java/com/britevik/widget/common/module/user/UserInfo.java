/*
 * Serializable profile of the signed-in user; every field, including counts and flags such as
 * unreadMail and isEmailConfirmed, is held as a string, so callers parse them.
 */
package com.britevik.widget.common.module.user;

import java.io.Serializable;

public class UserInfo implements Serializable {


    public String userRole;
    public String backEmail;
    public String fullName;
    public String email;
    public String unreadMail;
    public String unreadQuotation;
    public String gender;
    public String mobile;
    public String department;
    public String customerServiceLoginId;
    public String position;
    public String operatorId;
    public String isEmailConfirmed;
}
