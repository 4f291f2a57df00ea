/*
 * Data holder for one advertisement entry that can pass between Android components as a Parcel or
 * be written with Java serialization. The id getters turn the nullable Long ids into text, and
 * writeToParcel and the Parcel constructor mirror each other field by field.
 */
package com.britevik.widget.common.module.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AdMobile implements Parcelable, Serializable {

    public Long adsId;
    public String adsImg;
    public String bgColor;
    public String buttonText;
    public Long comId;
    public String description;
    public String link;
    public Long productId;
    public String title;

    /**
     * Returns an empty string when the id is null or zero, otherwise its decimal text, e.g. 42
     * gives "42"; the null test must come first because 0 != adsId unboxes the Long.
     */
    public String getAdsIdStr() {
        return null != adsId && 0 != adsId ? String.valueOf(adsId) : "";
    }

    public String getCompanyId() {
        return null != comId && 0 != comId ? String.valueOf(comId) : "";
    }

    public String getProId() {
        return null != productId && 0 != productId ? String.valueOf(productId) : "";
    }

    public static final Parcelable.Creator<AdMobile> CREATOR = new Parcelable.Creator<AdMobile>() {
        @Override public AdMobile createFromParcel(Parcel source) {return new AdMobile(source);}

        @Override public AdMobile[] newArray(int size) {return new AdMobile[size];}
    };

    @Override public int describeContents() {return 0;}

    /**
     * Longs go through writeValue so a null id survives the round trip; this write order must
     * match the read order in the Parcel constructor exactly.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.adsId);
        dest.writeString(this.adsImg);
        dest.writeString(this.bgColor);
        dest.writeString(this.buttonText);
        dest.writeValue(this.comId);
        dest.writeString(this.description);
        dest.writeString(this.link);
        dest.writeValue(this.productId);
        dest.writeString(this.title);
    }

    public AdMobile() {}

    protected AdMobile(Parcel in) {
        this.adsId = (Long) in.readValue(Long.class.getClassLoader());
        this.adsImg = in.readString();
        this.bgColor = in.readString();
        this.buttonText = in.readString();
        this.comId = (Long) in.readValue(Long.class.getClassLoader());
        this.description = in.readString();
        this.link = in.readString();
        this.productId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
    }
}
