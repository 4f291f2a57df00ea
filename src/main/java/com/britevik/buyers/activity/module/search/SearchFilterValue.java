/*
 * One selectable filter value, made of a display name, key, count and icon id. It can be built
 * from a plain name, from explicit parts, or from a SiftCategory, Options or SearchLocation entry.
 * It is Parcelable so it can travel between Android components.
 */
package com.britevik.buyers.activity.module.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevik.buyers.activity.module.sift.Options;
import com.britevik.buyers.activity.module.sift.SiftCategory;

public class SearchFilterValue implements Parcelable {

    public String name;

    public String key;

    public String num;

    public int iconId;

    /**
     * Leaves num null and iconId 0, but sets key to an empty string, which
     * SearchFilterCondition.getProperty skips.
     */
    public SearchFilterValue(String name) {
        this.name = name;
        this.key = "";
    }

    public SearchFilterValue(String name, String key, int iconId) {
        this.name = name;
        this.key = key;
        this.iconId = iconId;
    }

    /**
     * Copies key, name and num from the category and leaves iconId 0; siftCat must be non-null.
     */
    public SearchFilterValue(SiftCategory siftCat) {
        this.key = siftCat.key;
        this.name = siftCat.name;
        this.num = siftCat.num;
    }

    /**
     * Sets num to an empty string instead of leaving it null, and leaves iconId 0; opt must be
     * non-null.
     */
    public SearchFilterValue(Options opt) {
        this.key = opt.key;
        this.name = opt.name;
        this.num = "";
    }

    /**
     * Drops loc.num and stores an empty string in its place; loc must be non-null.
     */
    public SearchFilterValue(SearchLocation loc) {
        this.key = loc.key;
        this.name = loc.name;
        this.num = "";
    }

    /**
     * Reads name, key, num and iconId in the order writeToParcel writes them, so the two methods
     * must change together.
     */
    protected SearchFilterValue(Parcel in) {
        name = in.readString();
        key = in.readString();
        num = in.readString();
        iconId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(key);
        dest.writeString(num);
        dest.writeInt(iconId);
    }

    public static final Creator<SearchFilterValue> CREATOR = new Creator<SearchFilterValue>() {
        @Override
        public SearchFilterValue createFromParcel(Parcel in) {
            return new SearchFilterValue(in);
        }

        @Override
        public SearchFilterValue[] newArray(int size) {
            return new SearchFilterValue[size];
        }
    };

}
