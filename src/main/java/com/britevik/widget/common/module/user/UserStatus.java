/*
 * Plain holder for a user's name, company name, company id and showFlag, all strings.
 */
package com.britevik.widget.common.module.user;

public class UserStatus {

    public String fullName;
    public String companyName;
    public String showFlag;
    public String companyId;
}
