/*
 * Product detail model returned by the detail call, made Parcelable so a product can be passed
 * between Android components. It nests three Parcelable types (trade info, properties and the
 * sample activity) and one Serializable company block, all written into the same Parcel.
 * writeToParcel and Product(Parcel) must list the fields in the same order, because values are
 * read back by position.
 */
package com.britevik.buyers.activity.module.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.britevik.widget.common.module.CompanyBasicContent;

import java.util.ArrayList;

/**
 * 产品详情
 */
public class Product implements Parcelable {

    public String productId;
    public String productName;
    /**
     * Image URLs, parcelled with writeStringList and rebuilt as a new ArrayList by
     * createStringArrayList.
     */
    public ArrayList<String> productImage;
    public String azurePlayUrl;
    public String playUrl;
    public String detailUrl;
    public String categoryCode;
    public String webAddress;
    /**
     * Boolean fields have no Parcel write of their own here, so each is stored as one byte: 1 for
     * true, 0 for false.
     */
    public boolean mainProduct;
    public String oemTagExist;
    public boolean favorite;
    public ProductTradeInfo tradeInfo;
    public ArrayList<Property> productProperty;
    public CompanyBasicContent companyInfo;
    public SampleActivityInfo activityInfo;
    public String prodKeyword;
    public int hasVideo;//是否有视频内容 1：有视频 0：没有视频内容

    public Product() {

    }

    /**
     * True only when oemTagExist equals "1"; TextUtils.equals also accepts null, so a missing tag
     * gives false instead of throwing.
     */
    public boolean isCustomize() {
        return TextUtils.equals("1", oemTagExist);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeStringList(this.productImage);
        dest.writeString(this.azurePlayUrl);
        dest.writeString(this.playUrl);
        dest.writeString(this.detailUrl);
        dest.writeString(this.categoryCode);
        dest.writeString(this.webAddress);
        dest.writeByte(this.mainProduct ? (byte) 1 : (byte) 0);
        dest.writeString(this.oemTagExist);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.tradeInfo, flags);
        // writeTypedList writes each Property through its own writeToParcel, and
        // createTypedArrayList reads them back with Property.CREATOR; a null list is also handled
        // by this pair.
        dest.writeTypedList(this.productProperty);
        // companyInfo is written with Java serialization rather than as a Parcelable, so
        // CompanyBasicContent must be Serializable, and the read side casts the result back.
        dest.writeSerializable(this.companyInfo);
        dest.writeParcelable(this.activityInfo, flags);
        dest.writeString(this.prodKeyword);
        dest.writeInt(this.hasVideo);
    }

    /**
     * Rebuilds a Product in the same field order that writeToParcel used; any byte read as
     * non-zero becomes true.
     */
    protected Product(Parcel in) {
        this.productId = in.readString();
        this.productName = in.readString();
        this.productImage = in.createStringArrayList();
        this.azurePlayUrl = in.readString();
        this.playUrl = in.readString();
        this.detailUrl = in.readString();
        this.categoryCode = in.readString();
        this.webAddress = in.readString();
        this.mainProduct = in.readByte() != 0;
        this.oemTagExist = in.readString();
        this.favorite = in.readByte() != 0;
        this.tradeInfo = in.readParcelable(ProductTradeInfo.class.getClassLoader());
        this.productProperty = in.createTypedArrayList(Property.CREATOR);
        this.companyInfo = (CompanyBasicContent) in.readSerializable();
        this.activityInfo = in.readParcelable(SampleActivityInfo.class.getClassLoader());
        this.prodKeyword = in.readString();
        this.hasVideo = in.readInt();
    }

    /**
     * Android finds this static CREATOR by name to rebuild Product objects and arrays from a
     * Parcel.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
