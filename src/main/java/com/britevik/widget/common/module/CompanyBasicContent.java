package com.britevik.widget.common.module;

import java.io.Serializable;

/**
 * A supplier as the server's answers give it in lists and at the head of its pages.
 */
public class CompanyBasicContent implements Serializable {

    public String companyId;
    public String companyName;
    public String memberType;
    public String auditType;
    public String location;
    public String memberSince;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getAuditType() {
        return auditType;
    }

    public String getLocation() {
        return location;
    }

    public String getMemberSince() {
        return memberSince;
    }
}
