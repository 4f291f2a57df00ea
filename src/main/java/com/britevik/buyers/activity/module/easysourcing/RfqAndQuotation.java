/*
 * Holds, for one category, its English name, link and two counts, all as strings.
 */
package com.britevik.buyers.activity.module.easysourcing;

/**
 * 一个类目的询价单数和报价数
 */
public class RfqAndQuotation {

    public String catNameEn;
    public String categoryURL;
    public String rfqNum;
    public String quotationNum;
}
