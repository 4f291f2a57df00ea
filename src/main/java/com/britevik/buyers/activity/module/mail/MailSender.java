/*
 * Sender side of a mail, Parcelable so it can travel inside Mail. CREATOR builds an empty object
 * and assigns each field in the order writeToParcel writes them. That order puts country before
 * sendTime, which is not the order MailReceiver uses; each class only has to agree with itself.
 */
package com.britevik.buyers.activity.module.mail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Buyer的信息
 */
public class MailSender implements Parcelable {
    public String comId;
    public String gender;
    public String fullName;
    public String country;
    public String sendTime;
    public String senderComName;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as comId, gender, fullName, country, sendTime, senderComName; createFromParcel must
     * read in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comId);
        dest.writeString(gender);
        dest.writeString(fullName);
        dest.writeString(country);
        dest.writeString(sendTime);
        dest.writeString(senderComName);
    }

    /**
     * Android finds this static CREATOR by name; it fills a new instance field by field instead of
     * calling a Parcel constructor.
     */
    public static final Parcelable.Creator<MailSender> CREATOR = new Parcelable.Creator<MailSender>() {
        @Override
        public MailSender createFromParcel(Parcel in) {
            MailSender contactUs = new MailSender();
            contactUs.comId = in.readString();
            contactUs.gender = in.readString();
            contactUs.fullName = in.readString();
            contactUs.country = in.readString();
            contactUs.sendTime = in.readString();
            contactUs.senderComName = in.readString();
            return contactUs;
        }

        @Override
        public MailSender[] newArray(int size) {
            return new MailSender[size];
        }
    };
}
