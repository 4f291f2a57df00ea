/*
 * Drives the RFQ detail screen. loadRfqDetail and closeRfq show an indicator and send a request,
 * and the request's callback updates the view. For the detail request, the callback also stores
 * the response and dataLoaded here. toRfqContent and getRfqSubject read that stored response, so
 * before a successful load they fall back to the rfqId argument and an empty subject. The context
 * must be a MyQuotationListActivity, because it serves as the view and is cast for the callbacks.
 */
package com.britevik.buyers.widget.rfq.my.detail.rfq;

import android.text.TextUtils;

import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationDetailContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentValidateTimeEnd;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQDetailWithQuotationList;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQDetailWithQuotationListContent;
import com.britevik.buyers.widget.rfq.request.RfqRequests;

import java.util.List;

/**
 * Rfq detail presenter
 */
public class RfqDetailPresenter extends QuotationDetailContract.QuotationDetailPresenter {
    /**
     * Set by DetailLoadCallback on success; null until then.
     */
    RFQDetailWithQuotationList detailResponse;
    /**
     * True only when the last loaded detail had a non-empty quotation list.
     */
    boolean dataLoaded = false;

    /**
     * Convert rfq details and convert to rfq object
     */
    @Override
    public RFQContent toRfqContent(String rfqId) {
        RFQContent rfqContent = new RFQContent();
        if (detailResponse != null && detailResponse.content != null) {
            RFQDetailWithQuotationListContent content = detailResponse.content;
            rfqContent.subject = content.subject;
            rfqContent.status = content.status;
            rfqContent.category = content.category;
            rfqContent.categoryId = content.categoryId;
            rfqContent.estimatedQuantity = content.estimatedQuantity;
            rfqContent.estimatedQuantityType = content.estimatedQuantityType;
            // The end time is carried over as the raw validateTimeEndLong value inside a new
            // wrapper object.
            rfqContent.validateTimeEnd = new RFQContentValidateTimeEnd();
            rfqContent.validateTimeEnd.time = detailResponse.content.validateTimeEndLong;
            rfqContent.detailDescription = detailResponse.content.detailDescription;
            rfqContent.rfqFiles = detailResponse.content.rfqFiles;
            rfqContent.supplierLocation = detailResponse.content.supplierLocation;
            rfqContent.supplierEmployeesType = detailResponse.content.supplierEmployeesType;
            rfqContent.supplierCertification = detailResponse.content.supplierCertification;
            rfqContent.supplierType = detailResponse.content.supplierType;
            rfqContent.supplierTypeOther =detailResponse.content.supplierTypeOther;
            rfqContent.exportMarket = detailResponse.content.exportMarket;
            rfqContent.shipmentTerms = detailResponse.content.shipmentTerms;
            rfqContent.targetPrice = detailResponse.content.targetPrice;
            rfqContent.targetPriceUnit = detailResponse.content.targetPriceUnit;
            rfqContent.destinationPort = detailResponse.content.destinationPort;
            rfqContent.paymentTerms = detailResponse.content.paymentTerms;
        }
        // None of the fields copied above is rfqId, so the argument fills it whenever the new
        // object's rfqId is empty.
        if (TextUtils.isEmpty(rfqContent.rfqId)) {
            rfqContent.rfqId = rfqId;
        }
        return rfqContent;
    }

    /**
     * Get rfq subject
     */
    @Override
    public String getRfqSubject() {
        return detailResponse != null && detailResponse.content != null ? detailResponse.content.subject : "";
    }

    @Override
    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * Counts quotations whose buyerRead is false; for example, three quotations with one read give
     * 2.
     */
    int countUnread(List<QuotationDetailContent> contents) {
        int i = 0;
        for (QuotationDetailContent content : contents) {
            if (!content.buyerRead) {
                i++;
            }
        }
        return i;
    }


    @Override
    public void loadRfqDetail(String rfqId) {
        // getMvpView returns null without a context, so this must run while the activity is
        // attached.
        getMvpView().showProgressDialog();
        RfqRequests.queryRfqDetailWithQuotations(new DetailLoadCallback(this, (MyQuotationListActivity) getContext()), rfqId);
    }

    /**
     * Request to close RfQ
     */
    @Override
    public void closeRfq(String rfqId) {
        getMvpView().showLoading();
        RfqRequests.closeRfq(new ActionCallback(this, (MyQuotationListActivity) getContext()), rfqId);
    }

    @Override
    public void notifyQuotations(List contents) {
        // Recomputes both counts from the given list, so an empty list shows a total of 0 and an
        // unread count of 0.
        getMvpView().showQuotationCounts(contents.size(), countUnread(contents));
    }
}
