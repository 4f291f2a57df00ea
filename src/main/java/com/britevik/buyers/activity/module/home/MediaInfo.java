/*
 * Lets a video's image entry cross between screens inside an Intent or Bundle by flattening its
 * two strings into a Parcel and rebuilding them through CREATOR.
 */
package com.britevik.buyers.activity.module.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of a video's media list, handed to the image viewer in the "imageList" extra.
 */
public class MediaInfo implements Parcelable {

    public String imageName;
    public String videoImageUrl;

    public MediaInfo() {
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them; changing the order on one
     * side only would swap the name and the address.
     */
    protected MediaInfo(Parcel in) {
        imageName = in.readString();
        videoImageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageName);
        dest.writeString(videoImageUrl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
