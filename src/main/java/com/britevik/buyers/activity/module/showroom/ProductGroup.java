/*
 * Lets a showroom's product group tree travel between screens in one Parcel. Each group may hold
 * child groups of the same type, and the constructor and writeToParcel walk that tree recursively.
 * isEncryptGroup tests encryptFlag for "1", and isHaveChild tells a branch from a leaf.
 */
package com.britevik.buyers.activity.module.showroom;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A product group of a showroom; an encrypted group asks for its password before its products show.
 */
public class ProductGroup implements Parcelable {

    public String groupId;
    public String groupName;
    public String encryptFlag;
    public ArrayList<ProductGroup> childGroup;

    public ProductGroup() {
    }

    protected ProductGroup(Parcel in) {
        groupId = in.readString();
        groupName = in.readString();
        encryptFlag = in.readString();
        // Rebuilds the children with this same CREATOR, so every level of the tree is read
        // recursively; it stays last to match writeToParcel.
        childGroup = in.createTypedArrayList(CREATOR);
    }

    public boolean isEncryptGroup() {
        return "1".equals(encryptFlag);
    }

    public boolean isHaveChild() {
        return childGroup != null && !childGroup.isEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(encryptFlag);
        // Each child is written through its own writeToParcel, so nesting depth follows the tree;
        // a null list is written as null and read back as null by createTypedArrayList.
        dest.writeTypedList(childGroup);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductGroup> CREATOR = new Creator<ProductGroup>() {
        @Override
        public ProductGroup createFromParcel(Parcel in) {
            return new ProductGroup(in);
        }

        @Override
        public ProductGroup[] newArray(int size) {
            return new ProductGroup[size];
        }
    };
}
