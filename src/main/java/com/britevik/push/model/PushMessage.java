/*
 * Carries one push message between components as a Parcelable. writeToParcel writes title,
 * content, the extra map and clicked as a byte. The Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.britevik.push.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message: title, content, its extra parameters and whether the user clicked its notification.
 */
public class PushMessage implements Parcelable {
    public String title;
    public String content;
    public Map<String, String> extra;
    public boolean clicked;

    public PushMessage() {
    }

    protected PushMessage(Parcel in) {
        title = in.readString();
        content = in.readString();
        // The map is made before reading, so extra comes back as a HashMap and not null. readMap
        // fills it using the String class loader.
        extra = new HashMap<>();
        in.readMap(extra, String.class.getClassLoader());
        clicked = in.readByte() != 0;
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeMap(extra);
        // clicked is sent as one byte, 1 or 0, because the constructor reads it back with
        // readByte.
        dest.writeByte((byte) (clicked ? 1 : 0));
    }

    @Override
    public String toString() {
        return "PushMessage{title=" + title + ", content=" + content + ", extra=" + extra + ", clicked=" + clicked + "}";
    }
}
