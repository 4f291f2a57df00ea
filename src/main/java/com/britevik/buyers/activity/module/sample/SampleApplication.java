/*
 * Holds one sample application and passes it between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the same fields in the same order
 * with matching types, because a Parcel stores values by position, not by name. CREATOR is the
 * hook Android uses to rebuild instances from a Parcel.
 */
package com.britevik.buyers.activity.module.sample;

import android.os.Parcel;
import android.os.Parcelable;

public class SampleApplication implements Parcelable {

    public String status;
    public String buyType;
    public int buyRequirements;
    public String buyRequirementsOther;
    public int activityId;
    public long prodId;
    public String recipientName;
    public String telephoneCountryCode;
    public String telephoneNumber;
    public String email;
    public String companyName;
    public String recipientAddress;
    public String cityTown;
    public String provinceState;
    public String countryRegion;
    public String zipPostCode;
    public String socialWebsiteType;
    public String socialNumber;

    public SampleApplication() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: strings, with buyRequirements
     * and activityId as ints and prodId as a long. A new field must go at the same position in
     * both methods, or every later field is read from the wrong place.
     */
    private SampleApplication(Parcel in) {
        status = in.readString();
        buyType = in.readString();
        buyRequirements = in.readInt();
        buyRequirementsOther = in.readString();
        activityId = in.readInt();
        prodId = in.readLong();
        recipientName = in.readString();
        telephoneCountryCode = in.readString();
        telephoneNumber = in.readString();
        email = in.readString();
        companyName = in.readString();
        recipientAddress = in.readString();
        cityTown = in.readString();
        provinceState = in.readString();
        countryRegion = in.readString();
        zipPostCode = in.readString();
        socialWebsiteType = in.readString();
        socialNumber = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(buyType);
        dest.writeInt(buyRequirements);
        dest.writeString(buyRequirementsOther);
        dest.writeInt(activityId);
        dest.writeLong(prodId);
        dest.writeString(recipientName);
        dest.writeString(telephoneCountryCode);
        dest.writeString(telephoneNumber);
        dest.writeString(email);
        dest.writeString(companyName);
        dest.writeString(recipientAddress);
        dest.writeString(cityTown);
        dest.writeString(provinceState);
        dest.writeString(countryRegion);
        dest.writeString(zipPostCode);
        dest.writeString(socialWebsiteType);
        dest.writeString(socialNumber);
    }

    /**
     * Android needs a public static field named CREATOR to unparcel this type; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<SampleApplication> CREATOR = new Creator<SampleApplication>() {
        @Override
        public SampleApplication createFromParcel(Parcel in) {
            return new SampleApplication(in);
        }

        @Override
        public SampleApplication[] newArray(int size) {
            return new SampleApplication[size];
        }
    };
}
