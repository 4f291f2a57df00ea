/*
 * Summary of one mail in a list or search result, made Parcelable so it can be passed through an
 * Android Parcel. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because a Parcel carries no field names. Sender and receiver are nested Parcelables
 * written inside the same Parcel.
 */
package com.britevik.buyers.activity.module.mail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 站内信列表信息或搜索结果Item
 */
public class Mail implements Parcelable {
    public String mailId;
    public String subject;
    public String date;
    public String summary;
    public String isUnread;
    public String hasAttach;
    public MailSender sender;
    public MailReceiver receiver;

    /**
     * Leaves every field null so the object can be filled in field by field.
     */
    public Mail() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in Mail(Parcel); adding or moving a field means
     * changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mailId);
        dest.writeString(this.subject);
        dest.writeString(this.date);
        dest.writeString(this.summary);
        dest.writeString(this.isUnread);
        dest.writeString(this.hasAttach);
        // writeParcelable stores the class name, or a null marker, so a null sender or receiver
        // comes back as null.
        dest.writeParcelable(this.sender, flags);
        dest.writeParcelable(this.receiver, flags);
    }

    protected Mail(Parcel in) {
        this.mailId = in.readString();
        this.subject = in.readString();
        this.date = in.readString();
        this.summary = in.readString();
        this.isUnread = in.readString();
        this.hasAttach = in.readString();
        // The class loader is passed so readParcelable can create the nested MailSender and
        // MailReceiver types.
        this.sender = in.readParcelable(MailSender.class.getClassLoader());
        this.receiver = in.readParcelable(MailReceiver.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Mail objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Mail> CREATOR = new Parcelable.Creator<Mail>() {
        @Override
        public Mail createFromParcel(Parcel source) {
            return new Mail(source);
        }

        @Override
        public Mail[] newArray(int size) {
            return new Mail[size];
        }
    };
}
