/*
 * Serializable holder for a conversation's user id, full name, company details and dominUserId,
 * with getters and setters and no other logic.
 */
package com.tm.support.mic.tmsupmicsdk.bean;

import java.io.Serializable;

public class ConversationInfoBean implements Serializable{
    private String chatUserId;
    private String fullName;
    /**
     * companyId and companyStatus start as empty strings, while the other fields stay null until
     * set; the setters accept null and keep it.
     */
    private String companyId = "";
    private String companyName;
    private String companyStatus = "";
    private String dominUserId;

    public String getChatUserId() {
        return chatUserId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyStatus() {
        return companyStatus;
    }

    public String getDominUserId() {
        return dominUserId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }

    public void setDominUserId(String dominUserId) {
        this.dominUserId = dominUserId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
