package com.britevik.widget.common.module.user;

import java.io.Serializable;

/**
 * The logged-in buyer's company, as the server sends it with the user.
 */
public class CompanyInfo implements Serializable {
    public String companyId;
    public String companyName;
    public String companyStat;
    public String companyIdentity;
    public String companyAddress;
    public String country;
    public String countryKey;
    public String province;
    public String city;
    public String zipCode;
    public String telephone;
    // The telephone's parts, as the telephone editor shows and saves them.
    public String countryCode = "";
    public String areaCode = "";
    public String phoneNumber = "";
    public String fax;
    public String homepage;
    public String trademark;
    public String description;
    public String annualTurnover;
    public String employeeNumber;
    public String businessType;
    public String memberType;
    public String memberLevel;
    public String auditType;
    public String isBeforePremium;
    public String chinaMember;
    public String returnAdvise;
    public String statusInfo;
    public String lastCheckTime;
    public boolean starBuyer;
}
