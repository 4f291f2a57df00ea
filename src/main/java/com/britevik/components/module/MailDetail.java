/*
 * Holds one mail message for display, with sender and receiver details, subject, body text and a
 * list of attachments. Only the nested Attachment is Parcelable, so attachments can be put in a
 * Parcel without the enclosing mail.
 */
package com.britevik.components.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("ALL")
public class MailDetail {
    /**
     * Sender's full name
     */
    public String senderFullName;
    /**
     * Receiver's full name
     */
    public String receiverFullName;
    /**
     * Sender's company name
     */
    public String senderCompanyName;
    /**
     * Sender's company Id
     */
    public String senderCompanyId;
    /**
     * Receiver's company name
     */
    public String receiverCompanyName;
    /**
     * Receiver's company Id
     */
    public String receiverCompanyId;
    public String subject;
    public String mailId;
    /**
     * related product Id
     */
    public String prodId;
    public String date;
    public String mailContent;
    public List<Attachment> attachList;

    /**
     * Parcelable attachment record. writeToParcel and the Parcel constructor must keep the same
     * field order: id, name, url, previewUrl, extend, attachmentLength, isImage.
     */
    public static class Attachment implements Parcelable {


        /**
         * Empty constructor for building an attachment field by field or through copy.
         */
        public Attachment() {

        }

        /**
         * attachment Name
         */
        public String name;
        /**
         * fileExtend
         */
        public String extend;
        /**
         * attachment Download URL
         */
        public String url;
        /**
         * Attachment ID
         */
        public String id;
        /**
         * image attachment Thumbnail URL
         */
        public String previewUrl;
        public int attachmentLength;
        /**
         * Holds "1" or "0" when filled by copy, rather than a boolean.
         */
        public String isImage;

        /**
         * Fills the fields from separately supplied values; the isImage flag becomes "1" for true
         * and "0" for false.
         */
        public void copy(String name,String id,String extend,String previewUrl,String url,Long createTime,Boolean isImage){
            this.name = name;
            this.id = id;
            this.extend = extend;
            this.previewUrl = previewUrl;
            this.url = previewUrl;
            this.attachmentLength = createTime == null? 0 : createTime.intValue();
            this.isImage = isImage ? "1" : "0";
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the content flags are zero.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.url);
            dest.writeString(this.previewUrl);
            dest.writeString(this.extend);
            // Written as an int, so it must be read back with readInt at the same position.
            dest.writeInt(this.attachmentLength);
            dest.writeString(this.isImage);
        }

        protected Attachment(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.url = in.readString();
            this.previewUrl = in.readString();
            this.extend = in.readString();
            this.attachmentLength = in.readInt();
            this.isImage = in.readString();
        }

        /**
         * Required by Parcelable to rebuild attachments, singly or as arrays, from a Parcel.
         */
        public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
            @Override
            public Attachment createFromParcel(Parcel source) {
                return new Attachment(source);
            }

            @Override
            public Attachment[] newArray(int size) {
                return new Attachment[size];
            }
        };
    }



}
