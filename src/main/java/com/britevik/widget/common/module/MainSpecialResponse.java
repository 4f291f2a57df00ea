/*
 * A response whose content list holds product entries, each a Parcelable that carries eight string
 * fields between Android components through a Parcel. writeToParcel and the Parcel constructor
 * handle the fields in the same fixed order, and that shared order is what lets a parcelled entry
 * come back with each value in its own field. Reordering a line in one without the other silently
 * swaps values, because every field is a string and nothing checks types on the way back.
 */
package com.britevik.widget.common.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MainSpecialResponse extends BaseResponse {

    /**
     * Starts as an empty list, so code that reads a freshly built response can iterate it without
     * a null check.
     */
    public List<ProductsSpecial> content = new ArrayList<>();

    public static class ProductsSpecial implements Parcelable {
        /**
         * Android looks up this static field by the name CREATOR to rebuild instances, and
         * createFromParcel delegates to the protected Parcel constructor below.
         */
        public static final Parcelable.Creator<ProductsSpecial> CREATOR = new
                Parcelable.Creator<ProductsSpecial>() {
                    public ProductsSpecial createFromParcel(Parcel in) {
                        return new ProductsSpecial(in);
                    }

                    // Only allocates the array; every slot stays null until filled.
                    public ProductsSpecial[] newArray(int size) {
                        return new ProductsSpecial[size];
                    }
                };

        /**
         * All fields are kept as strings, including price, minimum order and flags, so any numeric
         * or boolean parsing is left to callers.
         */
        private String auditType;
        private String name;
        private String memberType;
        private String image;
        private String unitPrice;
        private String productId;
        private String minOrder;
        private String videoFlag;

        /**
         * Leaves all eight fields null until the setters run.
         */
        public ProductsSpecial() {

        }

        public String getAuditType() {
            return auditType;
        }

        public String getImage() {
            return image;
        }

        public String getMemberType() {
            return memberType;
        }

        public String getMinOrder() {
            return minOrder;
        }

        public String getName() {
            return name;
        }

        public String getProductId() {
            return productId;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getVideoFlag() {
            return videoFlag;
        }

        public void setAuditType(String auditType) {
            this.auditType = auditType;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public void setMinOrder(String minOrder) {
            this.minOrder = minOrder;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setVideoFlag(String videoFlag) {
            this.videoFlag = videoFlag;
        }

        @Override
        public int describeContents() {
            // Returns 0 because only strings are written, with no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.auditType);
            dest.writeString(this.name);
            dest.writeString(this.memberType);
            dest.writeString(this.image);
            dest.writeString(this.unitPrice);
            dest.writeString(this.productId);
            dest.writeString(this.minOrder);
            dest.writeString(this.videoFlag);
        }

        /**
         * Reads in exactly the order writeToParcel wrote: auditType, name, memberType, image,
         * unitPrice, productId, minOrder, videoFlag.
         */
        protected ProductsSpecial(Parcel in) {
            this.auditType = in.readString();
            this.name = in.readString();
            this.memberType = in.readString();
            this.image = in.readString();
            this.unitPrice = in.readString();
            this.productId = in.readString();
            this.minOrder = in.readString();
            this.videoFlag = in.readString();
        }
    }
}
