/*
 * Carries six string fields describing a user action and moves them across a Parcel. The Parcel
 * constructor reads them in the same order that writeToParcel writes them: page, from, type,
 * location, target, result. Any new field must go in at the same place in both.
 */
package com.britevik.widget.common.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a user action happened and what it led to; AnalyticsTracker.trackAction reports it.
 */
public class ActionAnalysis implements Parcelable {

    private String page;
    private String from;
    private String type;
    private String location;
    private String target;
    private String result;

    public ActionAnalysis() {
    }

    /**
     * Strings are read back in write order, and a field written as null is read back as null.
     */
    protected ActionAnalysis(Parcel in) {
        page = in.readString();
        from = in.readString();
        type = in.readString();
        location = in.readString();
        target = in.readString();
        result = in.readString();
    }

    /**
     * The framework looks up this field by the name CREATOR to rebuild objects from a Parcel.
     */
    public static final Creator<ActionAnalysis> CREATOR = new Creator<ActionAnalysis>() {
        @Override
        public ActionAnalysis createFromParcel(Parcel in) {
            return new ActionAnalysis(in);
        }

        @Override
        public ActionAnalysis[] newArray(int size) {
            return new ActionAnalysis[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(page);
        dest.writeString(from);
        dest.writeString(type);
        dest.writeString(location);
        dest.writeString(target);
        dest.writeString(result);
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
