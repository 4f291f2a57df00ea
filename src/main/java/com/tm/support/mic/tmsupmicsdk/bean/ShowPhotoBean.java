/*
 * Carries what a photo viewer needs: the server message id, a format type, a file id, a local path
 * and a gif flag. It can travel between components by Java serialization or as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read the five fields in the same order.
 * The four-argument constructor leaves the gif flag at 0.
 */
package com.tm.support.mic.tmsupmicsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 随便放参数显示用
 */

public class ShowPhotoBean implements Serializable,Parcelable {


    private String severMsgId;
    private int fileFromatType;
    private String fileId;
    private String localFilePath;
    private int isXiyizhanGif;

    public ShowPhotoBean() {
    }

    public int getFileFromatType() {
        return fileFromatType;
    }

    public String getFileId() {
        return fileId;
    }

    public int getIsXiyizhanGif() {
        return isXiyizhanGif;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getSeverMsgId() {
        return severMsgId;
    }

    public void setFileFromatType(int fileFromatType) {
        this.fileFromatType = fileFromatType;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setIsXiyizhanGif(int isXiyizhanGif) {
        this.isXiyizhanGif = isXiyizhanGif;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setSeverMsgId(String severMsgId) {
        this.severMsgId = severMsgId;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is string, int, string, string, int. The Parcel constructor reads back in
        // that order, so a new field must go in the same position in both places.
        dest.writeString(this.severMsgId);
        dest.writeInt(this.fileFromatType);
        dest.writeString(this.fileId);
        dest.writeString(this.localFilePath);
        dest.writeInt(this.isXiyizhanGif);
    }

    /**
     * Android looks up this static field by name to rebuild beans from a Parcel; it delegates to
     * the protected constructor.
     */
    public static final Creator<ShowPhotoBean> CREATOR = new Creator<ShowPhotoBean>() {
        @Override
        public ShowPhotoBean createFromParcel(Parcel source) {
            return new ShowPhotoBean(source);
        }

        @Override
        public ShowPhotoBean[] newArray(int size) {
            return new ShowPhotoBean[size];
        }
    };

    /**
     * isXiyizhanGif is not set here and stays 0.
     */
    public ShowPhotoBean(String severMsgId, int fileFromatType, String fileId, String localFilePath) {
        this.severMsgId = severMsgId;
        this.fileFromatType = fileFromatType;
        this.fileId = fileId;
        this.localFilePath = localFilePath;
    }

    protected ShowPhotoBean(Parcel in) {
        this.severMsgId = in.readString();
        this.fileFromatType = in.readInt();
        this.fileId = in.readString();
        this.localFilePath = in.readString();
        this.isXiyizhanGif = in.readInt();
    }
}
