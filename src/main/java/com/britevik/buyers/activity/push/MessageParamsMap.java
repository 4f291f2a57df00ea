package com.britevik.buyers.activity.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message's parameters, parcelled into the "messageParam" extra on their way from the receiver or the
 * notification to the screen that opens them.
 */
public class MessageParamsMap implements Parcelable {

    public Map<String, String> map = new HashMap<>();

    public MessageParamsMap() {
    }

    protected MessageParamsMap(Parcel in) {
        in.readMap(map, String.class.getClassLoader());
    }

    public Map<String, String> getParams() {
        return map;
    }

    public void putAll(Map<String, String> params) {
        map.putAll(params);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(map);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageParamsMap> CREATOR = new Creator<MessageParamsMap>() {
        @Override
        public MessageParamsMap createFromParcel(Parcel in) {
            return new MessageParamsMap(in);
        }

        @Override
        public MessageParamsMap[] newArray(int size) {
            return new MessageParamsMap[size];
        }
    };
}
