/*
 * Carries an inquiry's product and supplier between Android components as a Parcelable. The parcel
 * constructor reads the four strings in the same order that writeToParcel writes them. CREATOR
 * builds instances and arrays from a parcel.
 */
package com.britevik.components.module;

import android.os.Parcel;
import android.os.Parcelable;

/** A product an inquiry is sent about, with its supplier. */
public class MailProductInfo implements Parcelable {

    public String productId;
    public String companyId;
    public String productName;
    public String productUrl;

    public MailProductInfo() {
    }

    /**
     * The order must match writeToParcel exactly; if either side is reordered, fields come back
     * swapped.
     */
    protected MailProductInfo(Parcel in) {
        productId = in.readString();
        companyId = in.readString();
        productName = in.readString();
        productUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(companyId);
        dest.writeString(productName);
        dest.writeString(productUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when it rebuilds the object from a parcel.
     */
    public static final Creator<MailProductInfo> CREATOR = new Creator<MailProductInfo>() {
        @Override
        public MailProductInfo createFromParcel(Parcel in) {
            return new MailProductInfo(in);
        }

        @Override
        public MailProductInfo[] newArray(int size) {
            return new MailProductInfo[size];
        }
    };
}
