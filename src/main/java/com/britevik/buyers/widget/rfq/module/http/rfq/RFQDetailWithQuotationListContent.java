/*
 * Holds one RFQ's details together with its quotations: status and counts, times, category,
 * quantities, price, terms, supplier requirements, paging and sort settings, attached files and
 * the quotation list. Almost every value is a string, including numbers and times.
 */
package com.britevik.buyers.widget.rfq.module.http.rfq;

import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationDetailContent;

import java.util.ArrayList;
import java.util.List;

public class RFQDetailWithQuotationListContent {
    public String returnAdvise;
    /**
     * rfqId
     */
    public String rfqId;
    /**
     * 状态
     */
    public String status;
    public String statusCountMap;
    public String quoteLeft;
    public String comId;
    public String adderNo;
    /**
     * Held as a String despite the Long suffix, so any numeric use needs parsing first.
     */
    public String addTimeLong;
    public String validateTimeEndLong;
    public String category;
    public String categoryId;
    public String subject;
    public String detailDescription;
    public String estimatedQuantity;
    public String estimatedQuantityType;
    public String targetPrice;
    public String targetPriceUnit;
    public String annualVolume;
    public String rfqType;
    public String paymentTerms;
    // 选交货的港口名字
    public String destinationPort;
    /**
     * The only list field that starts as an empty list, so it can be read without a null check;
     * exportMarket and supplierType stay null until assigned.
     */
    public List<String> supplierProperties = new ArrayList<>();
    public ArrayList<String> exportMarket;
    public ArrayList<String> supplierType;
    //supplier Certification
    public String supplierCertification;
    //supplier Employees
    public String supplierEmployeesType;
    //supplier Status
    public String supplierStatusTip;
    public String supplierTypeOther;
    /**
     * 供应商地区
     */
    public String supplierLocation;
    /**
     * 交货方式
     */
    public String shipmentTerms;

    public String unreadCount;
    public String pageSize;
    public String pageNum;
    public String orderByField;
    public String orderByType;
    public String quotationsCount;
    public ArrayList<RFQContentFiles> rfqFiles;

    /**
     * Uses the same entry type as the content of the QuotationDetail response.
     */
    public ArrayList<QuotationDetailContent> quotationList;
}
