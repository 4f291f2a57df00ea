package com.zennoza.tm.tminner.android.pojo.sdkenum;

/**
 * The kinds of device a message can come from, numbered as Messages.Equipment.
 */
public enum DeviceType {
    PC(0), WEB(1), MOBILE_ANDROID(2), MOBILE_IOS(3), MAC(4);

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
