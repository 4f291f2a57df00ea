/*
 * Holds the user id, device type and channel id of a kickout notice as a plain mutable model.
 * Values are filled by the constructor and can be replaced through the setters.
 */
package com.zennoza.tm.tminner.android.pojo.sdkbean.account;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;

public class KickoutModel implements AbstractModel {
    private String userId;
    int deviceType;
    private String channelId;


    /**
     * The Integer deviceType is unboxed into the int field, so passing null throws a
     * NullPointerException.
     */
    public KickoutModel(String userId, Integer deviceType, String channelId) {
        this.userId = userId;
        this.deviceType = deviceType;
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
