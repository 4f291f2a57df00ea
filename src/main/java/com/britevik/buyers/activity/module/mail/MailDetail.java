/*
 * Full contents of one mail as plain public fields, with a nested Attachment type for each file
 * that comes with it. MailDetail itself is not Parcelable, so only single Attachment objects can
 * go through a Parcel, and attachList is not written anywhere in this class. Attachment keeps its
 * write and read order in step.
 */
package com.britevik.buyers.activity.module.mail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MailDetail {

    public String mailId;
    public String prodId;
    public String subject;
    public String mailContent;
    public String senderCompanyId;
    public String senderCompanyName;
    public String senderFullName;
    public String receiverCompanyId;
    public String receiverCompanyName;
    public String receiverFullName;
    public String date;
    /**
     * May be null or empty when the mail has no attachments; this class puts no limit on it.
     */
    public List<Attachment> attachList;

    /**
     * One mail attachment, Parcelable so it can be handed to another screen on its own.
     */
    public static class Attachment implements Parcelable {
        public String id;
        public String name;
        public String url;
        public String previewUrl;
        public String extend;
        /**
         * Primitive int, so it defaults to 0 when not set and is parcelled with writeInt rather
         * than as a string.
         */
        public int attachmentLength;
        public String isImage;

        public Attachment() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.url);
            dest.writeString(this.previewUrl);
            dest.writeString(this.extend);
            dest.writeInt(this.attachmentLength);
            dest.writeString(this.isImage);
        }

        /**
         * Reads fields in the order writeToParcel wrote them; a mismatch would silently shift
         * values into the wrong fields.
         */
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
         * Android finds this static CREATOR by name to rebuild Attachment objects from a Parcel.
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
