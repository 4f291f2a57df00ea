/*
 * Parcelable description of where a piece of content came from: a source tag, picture and web
 * URIs, and company and product names.
 */
package com.britevik.components.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 源内容对象
 */

public class SourceContent implements Parcelable {
    /**
     * 来源标记
     */
    public String sourceTag  = "";
    /**
     * All fields start as empty strings, so a newly built instance has no null fields.
     */
    public String picUri = "";
    public String webUri = "";
    public String companyName = "";
    public String productName = "";

    public SourceContent(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor below; swapping two lines would put
        // values into the wrong fields.
        dest.writeString(this.sourceTag);
        dest.writeString(this.picUri);
        dest.writeString(this.webUri);
        dest.writeString(this.companyName);
        dest.writeString(this.productName);
    }

    protected SourceContent(Parcel in) {
        this.sourceTag = in.readString();
        this.picUri = in.readString();
        this.webUri = in.readString();
        this.companyName = in.readString();
        this.productName = in.readString();
    }

    /**
     * Used by Parcelable to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<SourceContent> CREATOR = new Parcelable.Creator<SourceContent>() {
        @Override
        public SourceContent createFromParcel(Parcel source) {
            return new SourceContent(source);
        }

        @Override
        public SourceContent[] newArray(int size) {
            return new SourceContent[size];
        }
    };
}
