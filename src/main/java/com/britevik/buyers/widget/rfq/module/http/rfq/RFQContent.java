package com.britevik.buyers.widget.rfq.module.http.rfq;

import android.text.TextUtils;

import com.britevik.buyers.widget.rfq.module.RFQAttachmentData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sourcing request as posted and as listed: product, quantity, deadline, attachments and the
 * supplier and trade requirements, with its status and quotation counts.
 */
public class RFQContent implements Serializable {

    public String rfqId;
    public String operatorNo;
    public String status;
    public String returnAdvise;
    public String customType;
    public String subject;
    public String category;
    public String categoryId;
    public String detailDescription;
    public String estimatedQuantity;
    public String estimatedQuantityType;
    public String annualVolume;
    public String targetPrice;
    public String targetPriceUnit;
    public String paymentTerms;
    public String shipmentTerms;
    public String destinationPort;
    public String supplierLocation;
    public String supplierCertification;
    public String supplierEmployeesType;
    public String supplierTypeOther;
    public String allSupplierType;
    public String allExportMarket;
    public String targetSupplierComId;
    public String targetProdId;
    public String quotationsCount;
    public String unreadCount;
    public ArrayList<String> supplierType;
    public ArrayList<String> exportMarket;
    public ArrayList<RFQContentFiles> rfqFiles = new ArrayList<>();
    public ArrayList<RFQAttachmentData> rfqAttachmentDataList = new ArrayList<>();
    public RFQContentValidateTimeEnd addTime;
    public RFQContentValidateTimeEnd validateTimeEnd;

    /**
     * A request without an id is posted; one with an id is updated.
     */
    public boolean isNewContent() {
        return TextUtils.isEmpty(rfqId);
    }

    /**
     * True when some quotation is unread.
     */
    public boolean hasUnRead() {
        try {
            return unreadCount != null && Integer.parseInt(unreadCount) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
