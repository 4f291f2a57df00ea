/*
 * Product record for guide listings that Android can pass between components through a Parcel.
 * Every field is a string. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, and CREATOR rebuilds instances from that stream.
 */
package com.britevik.buyers.activity.guide.module;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideProduct implements Parcelable {
    public String picUrl;
    public String name;
    public String price;
    public String memberType;
    public String auditType;
    public String productId;
    public String videoFlag;
    public String comId;

    public boolean haveVideo() {
        // Only the exact string "1" counts as having a video; null or any other value gives false.
        return "1".equals(videoFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picUrl);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.memberType);
        dest.writeString(this.auditType);
        dest.writeString(this.productId);
        dest.writeString(this.videoFlag);
        dest.writeString(this.comId);
    }

    public GuideProduct() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both methods together.
     */
    protected GuideProduct(Parcel in) {
        this.picUrl = in.readString();
        this.name = in.readString();
        this.price = in.readString();
        this.memberType = in.readString();
        this.auditType = in.readString();
        this.productId = in.readString();
        this.videoFlag = in.readString();
        this.comId = in.readString();
    }

    public static final Creator<GuideProduct> CREATOR = new Creator<GuideProduct>() {
        @Override
        public GuideProduct createFromParcel(Parcel source) {
            return new GuideProduct(source);
        }

        @Override
        public GuideProduct[] newArray(int size) {
            return new GuideProduct[size];
        }
    };
}
