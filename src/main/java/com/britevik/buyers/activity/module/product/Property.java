/*
 * Name and value pair, made Parcelable so lists of it can be written as typed lists, as Product
 * and ProductTradeInfo do.
 */
package com.britevik.buyers.activity.module.product;

import android.os.Parcel;
import android.os.Parcelable;

public class Property implements Parcelable {

    public String pName;
    public String pValue;

    /**
     * Leaves pName and pValue null so the pair can be filled in field by field.
     */
    public Property() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The name is written before the value, and Property(Parcel) reads them back in that same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pName);
        dest.writeString(this.pValue);
    }

    protected Property(Parcel in) {
        this.pName = in.readString();
        this.pValue = in.readString();
    }

    /**
     * Product and ProductTradeInfo pass this CREATOR to createTypedArrayList to rebuild their
     * lists of Property.
     */
    public static final Parcelable.Creator<Property> CREATOR = new Parcelable.Creator<Property>() {
        @Override
        public Property createFromParcel(Parcel source) {
            return new Property(source);
        }

        @Override
        public Property[] newArray(int size) {
            return new Property[size];
        }
    };
}
