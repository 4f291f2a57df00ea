/*
 * Rebuilds Attachment objects from a Parcel by handing the parcel to Attachment's parcel
 * constructor, and sizes arrays for them.
 */
package com.britevik.buyers.activity.mail.send;

import android.os.Parcel;
import android.os.Parcelable;

final class AttachmentCreator implements Parcelable.Creator<Attachment> {
    @Override
    public Attachment createFromParcel(Parcel source) {
        return new Attachment(source);
    }

    @Override
    public Attachment[] newArray(int size) {
        return new Attachment[size];
    }
}
