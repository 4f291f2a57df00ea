/*
 * Carries an RFQ's fields as strings so they can be passed between Android components in a Parcel.
 * writeToParcel writes all twenty-four fields in a fixed order, and the private Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. The public
 * no-argument constructor lets callers fill the fields directly before parceling.
 */
package com.britevik.buyers.widget.rfq.module.http.rfq;

import android.os.Parcel;
import android.os.Parcelable;

public class RfqParcelable implements Parcelable {
    public String rfqId;
    public String subject;
    public String postDate;
    public String productName;
    public String category;
    public String detailDescription;
    public String purchaseQuantity;
    public String expiredDate;
    public String location;
    public String businessType;
    public String annualVolume;
    public String paymentTerms;
    public String exportMarkets;
    /**
     * rfq status description
     */
    public String reason;
    /**
     * rfq status
     */
    public String status;
    public String supplierEmployeesType;
    public String supplierCertification;
    public String shipmentTerms;
    public String targetPrice;
    public String targetPriceUnit;
    public String destinationPort;
    public String customType;
    public String targetSupplierComId;
    public String targetProdId;

    public RfqParcelable() {

    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors; every field here is a plain string.
        return 0;

    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(rfqId);
        parcel.writeString(subject);
        parcel.writeString(postDate);
        parcel.writeString(productName);
        parcel.writeString(category);
        parcel.writeString(detailDescription);
        parcel.writeString(purchaseQuantity);
        parcel.writeString(expiredDate);
        parcel.writeString(location);
        parcel.writeString(businessType);
        parcel.writeString(annualVolume);
        parcel.writeString(paymentTerms);
        parcel.writeString(exportMarkets);
        parcel.writeString(reason);
        parcel.writeString(status);
        parcel.writeString(supplierEmployeesType);
        parcel.writeString(supplierCertification);
        parcel.writeString(shipmentTerms);
        parcel.writeString(targetPrice);
        parcel.writeString(targetPriceUnit);
        parcel.writeString(destinationPort);
        parcel.writeString(customType);
        parcel.writeString(targetSupplierComId);
        parcel.writeString(targetProdId);
    }

    /**
     * Android finds this static field by name to recreate instances; createFromParcel hands the
     * work to the private constructor.
     */
    public static final Creator<RfqParcelable> CREATOR = new Creator<RfqParcelable>() {

        @Override
        public RfqParcelable createFromParcel(Parcel in) {
            return new RfqParcelable(in);
        }

        @Override
        public RfqParcelable[] newArray(int size) {
            return new RfqParcelable[size];
        }
    };

    /**
     * The reads must mirror writeToParcel. For example, reading targetProdId before
     * targetSupplierComId would put each value into the other's field.
     */
    private RfqParcelable(Parcel in) {
        rfqId = in.readString();
        subject = in.readString();
        postDate = in.readString();
        productName = in.readString();
        category = in.readString();
        detailDescription = in.readString();
        purchaseQuantity = in.readString();
        expiredDate = in.readString();
        location = in.readString();
        businessType = in.readString();
        annualVolume = in.readString();
        paymentTerms = in.readString();
        exportMarkets = in.readString();
        reason = in.readString();
        status = in.readString();
        supplierEmployeesType = in.readString();
        supplierCertification = in.readString();
        shipmentTerms = in.readString();
        targetPrice = in.readString();
        targetPriceUnit = in.readString();
        destinationPort = in.readString();
        customType = in.readString();
        targetSupplierComId = in.readString();
        targetProdId = in.readString();
    }
}
