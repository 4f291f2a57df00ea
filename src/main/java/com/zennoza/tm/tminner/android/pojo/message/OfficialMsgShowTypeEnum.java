/*
 * Maps the integers 0 and 1 to the two ways an official account's message is shown, and back.
 */
package com.zennoza.tm.tminner.android.pojo.message;

/**
 * How an official account's message is shown.
 */
public enum OfficialMsgShowTypeEnum {
    OFFICIAL_MSG_SHOW_MSG(0), OFFICIAL_MSG_SHOW_NOTICE(1);

    int value;

    OfficialMsgShowTypeEnum(int value) {
        this.value = value;
    }

    /**
     * Unknown values give OFFICIAL_MSG_SHOW_MSG.
     */
    public static OfficialMsgShowTypeEnum parse(int value) {
        // Scans the two constants: parse(1) gives OFFICIAL_MSG_SHOW_NOTICE, while parse(-1) finds
        // none and falls through.
        for (OfficialMsgShowTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return OFFICIAL_MSG_SHOW_MSG;
    }

    public Integer value() {
        return value;
    }
}
