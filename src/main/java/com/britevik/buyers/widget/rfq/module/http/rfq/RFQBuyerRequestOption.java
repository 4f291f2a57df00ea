/*
 * A name and value pair that can be passed between Android components as a Parcelable.
 * writeToParcel writes name and then value, and CREATOR rebuilds the object through the Parcel
 * constructor.
 */
package com.britevik.buyers.widget.rfq.module.http.rfq;

import android.os.Parcel;
import android.os.Parcelable;

public class RFQBuyerRequestOption implements Parcelable {
    public String name;
    public String value;


    public RFQBuyerRequestOption() {
    }

    @Override
    public int describeContents() {
        return 0;

    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(value);
    }

    public static final Parcelable.Creator<RFQBuyerRequestOption> CREATOR = new Parcelable.Creator<RFQBuyerRequestOption>() {

        @Override
        public RFQBuyerRequestOption createFromParcel(Parcel in) {
            return new RFQBuyerRequestOption(in);
        }

        @Override
        public RFQBuyerRequestOption[] newArray(int size) {
            return new RFQBuyerRequestOption[size];
        }
    };

    /**
     * Reads in the order writeToParcel wrote, name then value; swapping the two reads would swap
     * the fields.
     */
    public RFQBuyerRequestOption(Parcel in) {
        name = in.readString();
        value = in.readString();
    }
}
