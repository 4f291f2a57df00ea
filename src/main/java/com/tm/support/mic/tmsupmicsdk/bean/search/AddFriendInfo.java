/*
 * Serializable holder for one user record: account, company, name, sex, avatar fields and two ids,
 * all set and read through plain setters and getters. No setter checks or changes its input, so
 * any String field may be null, and userHeadType reads 0 until it is set.
 */
package com.tm.support.mic.tmsupmicsdk.bean.search;

import java.io.Serializable;

public class AddFriendInfo implements Serializable {
    private String account;
    private String companyName;
    private String domainUserId;
    private String name;
    private String sex;
    private String userHeadId;
    /**
     * This is a primitive, so it can never be absent: an unset value and an explicit 0 look the
     * same to any reader.
     */
    private int userHeadType;
    private String userId;

    public String getAccount() {
        return account;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDomainUserId() {
        return domainUserId;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getUserHeadId() {
        return userHeadId;
    }

    public int getUserHeadType() {
        return userHeadType;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDomainUserId(String domainUserId) {
        this.domainUserId = domainUserId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserHeadId(String userHeadId) {
        this.userHeadId = userHeadId;
    }

    public void setUserHeadType(int userHeadType) {
        this.userHeadType = userHeadType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
