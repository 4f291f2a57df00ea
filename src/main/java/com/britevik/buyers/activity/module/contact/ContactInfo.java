package com.britevik.buyers.activity.module.contact;

/**
 * A chat contact's card: the person, the company (tmComId, member and audit types), how to reach
 * them and whether they are a supplier ("1" in supplierFlag) the buyer already contacted.
 */
public class ContactInfo {

    public String domainUserId;
    public String tmComId;
    public String fullName;
    public String headUrl;
    public String companyName;
    public String memberType;
    public String auditType;
    public String country;
    public String countryCode;
    public String department;
    public String position;
    public String tel;
    public String mobileNo;
    public String fax;
    public String homePage;
    public String address;
    public String zip;
    public String supplierFlag;
    public String contactedFlag;

    public boolean isSupplier() {
        return "1".equals(supplierFlag);
    }

    public boolean isContacted() {
        return "1".equals(contactedFlag);
    }
}
