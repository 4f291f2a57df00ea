package com.britevik.buyers.widget.rfq.module.http.quotation;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A supplier's quotation to a sourcing request: who quoted, when, the quoted items and whether the
 * buyer has read it.
 */
public class QuotationDetailContent implements Serializable {

    public String id;
    public String rfqId;
    public String comId;
    public String operatorId;
    public String quoteName;
    public String quoteCompanyName;
    public String quoteTimeLong;
    public String additionalInfo;
    public boolean buyerRead;
    public CompanyInfo comInfo;
    public ArrayList<QuotationDetailItem> items;
}
