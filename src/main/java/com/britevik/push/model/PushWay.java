/*
 * Parcels one push channel's register result. writeToParcel writes type as an int and then token,
 * and the Parcel constructor, used by CREATOR, must read them in that order.
 */
package com.britevik.push.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A channel's register result: its type (2 FCM, 3 Mi, 4 Huawei, 0 XG) and the token, empty when it failed.
 */
public class PushWay implements Parcelable {
    public int type;
    public String token;

    public PushWay() {
    }

    /**
     * Reading token before type would misread the stream, so this order must match writeToParcel.
     */
    protected PushWay(Parcel in) {
        type = in.readInt();
        token = in.readString();
    }

    public static final Creator<PushWay> CREATOR = new Creator<PushWay>() {
        @Override
        public PushWay createFromParcel(Parcel in) {
            return new PushWay(in);
        }

        @Override
        public PushWay[] newArray(int size) {
            return new PushWay[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(token);
    }

    @Override
    public String toString() {
        return "PushWay{type=" + type + ", token=" + token + "}";
    }
}
