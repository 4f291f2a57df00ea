/*
 * Maps official-message kinds to integer codes 0 to 3 and turns a code back into a kind, falling
 * back to text for unknown codes.
 */
package com.zennoza.tm.tminner.android.pojo.message;

/**
 * 官方消息 消息类型
 */

public enum OfficialMsgTypeEnum {
    /**
     * 文本
     */
    OFFICIAL_MSG_TEXT(0),
    /**
     * LINK
     */
    OFFICIAL_MSG_LINK(1),

    /**
     * 媒体
     */
    OFFICIAL_MSG_MEDIA(2),

    /**
     * 媒体加LINK
     */
    OFFICIAL_MSG_MEDIA_LINK(3);


    int value;

    OfficialMsgTypeEnum(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order, so parse(3) returns OFFICIAL_MSG_MEDIA_LINK, while
     * an unmatched code such as 9 returns OFFICIAL_MSG_TEXT.
     */
    public static OfficialMsgTypeEnum parse(int value) {
        OfficialMsgTypeEnum ret = OFFICIAL_MSG_TEXT;
        for (OfficialMsgTypeEnum to : values()) {
            if (to.value().intValue() == value) {
                ret = to;
                break;
            }
        }

        return ret;
    }

    public Integer value() {
        return value;
    }
}
