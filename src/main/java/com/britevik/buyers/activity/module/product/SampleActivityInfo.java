/*
 * Three yes/no flags for a product's sample activity, made Parcelable to travel inside Product.
 * Each flag is written as one byte, 1 for true and 0 for false. The Parcel constructor reads three
 * bytes back in the same order and treats any non-zero byte as true.
 */
package com.britevik.buyers.activity.module.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 试样活动信息
 */
public class SampleActivityInfo implements Parcelable {

    /**
     * All three flags default to false when unset, so a missing activity block reads as "not
     * valid, not applied, not limited".
     */
    public boolean activityValidFlag;
    public boolean buyerAppliedFlag;
    public boolean applyNumLimitedFlag;

    public SampleActivityInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order activityValidFlag, buyerAppliedFlag, applyNumLimitedFlag must match the
     * constructor, because swapping two writes would swap the flags when they are read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.activityValidFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.buyerAppliedFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.applyNumLimitedFlag ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads exactly three bytes; a Parcel with extra or fewer values would leave the fields
     * Product reads after this one out of step.
     */
    protected SampleActivityInfo(Parcel in) {
        this.activityValidFlag = in.readByte() != 0;
        this.buyerAppliedFlag = in.readByte() != 0;
        this.applyNumLimitedFlag = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR by name when Product reads activityInfo with
     * readParcelable.
     */
    public static final Parcelable.Creator<SampleActivityInfo> CREATOR = new Parcelable.Creator<SampleActivityInfo>() {
        @Override
        public SampleActivityInfo createFromParcel(Parcel source) {
            return new SampleActivityInfo(source);
        }

        @Override
        public SampleActivityInfo[] newArray(int size) {
            return new SampleActivityInfo[size];
        }
    };
}
