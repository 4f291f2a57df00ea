package com.tm.support.mic.tmsupmicsdk.bean;

import java.io.Serializable;

/**
 * A friend of the contacts list: its chat id, the app's user id behind it and the company name the
 * app looks up for it (BaseContactFragment).
 */
public class ContactInfoBean implements Serializable {
    private String chatUserId;
    private String dominUserId;
    private String companyName;

    public String getChatUserId() {
        return chatUserId;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public String getDominUserId() {
        return dominUserId;
    }

    public void setDominUserId(String dominUserId) {
        this.dominUserId = dominUserId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
