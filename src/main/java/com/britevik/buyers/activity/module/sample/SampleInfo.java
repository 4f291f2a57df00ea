/*
 * Describes one sample entry and is Parcelable, so it can be passed between Android components. It
 * is the element type of both lists in SampleListContent.
 */
package com.britevik.buyers.activity.module.sample;

import android.os.Parcel;
import android.os.Parcelable;

public class SampleInfo implements Parcelable {
    public int activityId;
    public long prodId;
    public String catCode;
    public String imageUrl;
    public String prodName;
    public String comAddr;
    public boolean isApplyFlag;
    public boolean applyLimitedFlag;

    public SampleInfo() {
    }

    /**
     * Rebuilds each boolean from a single byte, where any nonzero byte means true. This mirrors
     * writeToParcel, and the read order must match the write order field for field.
     */
    private SampleInfo(Parcel in) {
        activityId = in.readInt();
        prodId = in.readLong();
        catCode = in.readString();
        imageUrl = in.readString();
        prodName = in.readString();
        comAddr = in.readString();
        isApplyFlag = in.readByte() != 0;
        applyLimitedFlag = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(activityId);
        dest.writeLong(prodId);
        dest.writeString(catCode);
        dest.writeString(imageUrl);
        dest.writeString(prodName);
        dest.writeString(comAddr);
        // Parcel is written with one byte per boolean here: true becomes 1, false becomes 0.
        dest.writeByte((byte) (isApplyFlag ? 1 : 0));
        dest.writeByte((byte) (applyLimitedFlag ? 1 : 0));
    }

    public static final Creator<SampleInfo> CREATOR = new Creator<SampleInfo>() {
        @Override
        public SampleInfo createFromParcel(Parcel in) {
            return new SampleInfo(in);
        }

        @Override
        public SampleInfo[] newArray(int size) {
            return new SampleInfo[size];
        }
    };
}
