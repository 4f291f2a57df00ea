/*
 * Holds the action and target taken from a web page's app link and carries them between components
 * as a Parcelable. It can be built empty and filled through setters, or built with both values at
 * once. The parcel constructor reads action, then target, the same order writeToParcel uses.
 */
package com.britevik.components.module.h5;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a web page's app link asks for: an action (see H5ActionType) and its target, such as the
 * keyword of a product search.
 */
public class H5SchemeObj implements Parcelable {

    private String action;
    private String target;

    public H5SchemeObj() {
    }

    public H5SchemeObj(String action, String target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Reads in writeToParcel's order; either string may be null, since writeString and readString
     * carry null through.
     */
    protected H5SchemeObj(Parcel in) {
        action = in.readString();
        target = in.readString();
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(target);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when it rebuilds the object from a parcel.
     */
    public static final Creator<H5SchemeObj> CREATOR = new Creator<H5SchemeObj>() {
        @Override
        public H5SchemeObj createFromParcel(Parcel in) {
            return new H5SchemeObj(in);
        }

        @Override
        public H5SchemeObj[] newArray(int size) {
            return new H5SchemeObj[size];
        }
    };
}
