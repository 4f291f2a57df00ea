/*
 * Receiver side of a mail, Parcelable so it can travel inside Mail. Unlike Mail, it has no Parcel
 * constructor. CREATOR builds an empty object and fills each field in turn, in the same order
 * writeToParcel writes them.
 */
package com.britevik.buyers.activity.module.mail;

import android.os.Parcel;
import android.os.Parcelable;

public class MailReceiver implements Parcelable {
    public String comId;
    public String gender;
    public String fullName;
    /**
     * Receiver's company name, parcelled fourth, between fullName and sendTime.
     */
    public String receiverComName;
    public String sendTime;
    public String country;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads comId, gender, fullName, receiverComName, sendTime and country, matching
     * writeToParcel; adding or moving a field means changing both places.
     */
    public static final Parcelable.Creator<MailReceiver> CREATOR = new Parcelable.Creator<MailReceiver>() {
        @Override
        public MailReceiver createFromParcel(Parcel in) {
            // Relies on the implicit no-argument constructor, since the class declares none.
            MailReceiver contactUs = new MailReceiver();
            contactUs.comId = in.readString();
            contactUs.gender = in.readString();
            contactUs.fullName = in.readString();
            contactUs.receiverComName = in.readString();
            contactUs.sendTime = in.readString();
            contactUs.country = in.readString();
            return contactUs;
        }

        @Override
        public MailReceiver[] newArray(int size) {
            return new MailReceiver[size];
        }
    };

    /**
     * The write order must stay the same as the reads in CREATOR.createFromParcel, because a
     * Parcel holds values by position only.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comId);
        dest.writeString(gender);
        dest.writeString(fullName);
        dest.writeString(receiverComName);
        dest.writeString(sendTime);
        dest.writeString(country);
    }
}
