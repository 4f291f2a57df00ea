/*
 * Holds one quoted product as plain public fields for Java serialization. Its price steps are
 * QuotationPrice entries, and its attachments reuse the request attachment type.
 */
package com.britevik.buyers.widget.rfq.module.http.quotation;

import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One quoted product of a quotation: product, prices, terms, samples and attachments. The "1"/"0"
 * flags (sampleFree, sampleProvide, hasNonImageAttach) are strings.
 */
public class QuotationDetailItem implements Serializable {

    public String productName;
    public String prodModel;
    public String unitPriceType;
    public String minOrder;
    public String minOrderType;
    /**
     * Entries are kept in the order received; nothing here sorts them by minimum order.
     */
    public ArrayList<QuotationPrice> quotationPrice;
    public String prodPaymentType;
    public String prodShipmentType;
    public String prodShipmentPort;
    public String freightPayer;
    public String quoteExpiredTime;
    public String sampleProvide;
    public String sampleFree;
    public String samplePeriod;
    public String quotationDescForShow;
    public String firstFilePic;
    public String attachmentPicUrl;
    public String hasNonImageAttach;
    /**
     * Being RFQContentFiles, these entries answer isPic and isEmpty like request attachments.
     */
    public ArrayList<RFQContentFiles> attachments;
}
