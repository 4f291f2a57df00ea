package com.britevik.components.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A price tier of a product or quotation: the price from a minimum order on.
 */
public class ProductPrice implements Parcelable {

    private String minOrder;
    private String price;

    public ProductPrice() {
    }

    protected ProductPrice(Parcel in) {
        minOrder = in.readString();
        price = in.readString();
    }

    public String getMinOrder() {
        return minOrder;
    }

    public void setMinOrder(String minOrder) {
        this.minOrder = minOrder;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The price as a number for sorting; a price that does not parse counts as 0.
     */
    public double toPriceDouble() {
        try {
            return Double.parseDouble(price);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(minOrder);
        dest.writeString(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductPrice> CREATOR = new Creator<ProductPrice>() {
        @Override
        public ProductPrice createFromParcel(Parcel in) {
            return new ProductPrice(in);
        }

        @Override
        public ProductPrice[] newArray(int size) {
            return new ProductPrice[size];
        }
    };
}
