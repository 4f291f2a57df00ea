/*
 * Carries a company's address, membership, rating, id, logo and business type as strings, and is
 * Serializable for Java object streams.
 */
package com.britevik.buyers.widget.rfq.module.http.quotation;

import java.io.Serializable;

public class CompanyInfo implements Serializable {
    //公司地址
    public String comAddressShort;
    public String memberType;
    public String memberSince;
    //评级
    public String auditType;
    //公司id
    public String comId;
    //公司logo
    public String logo;
    //商业类型
    public String businessType;
}
