/*
 * Maps the integers 0 and 1 to the two sources of an official account's message, and back.
 */
package com.zennoza.tm.tminner.android.pojo.message;

/**
 * Where an official account's message came from.
 */
public enum OfficialMsgFromTypeEnum {
    MSG_FROM_CLI_MSG(0), MSG_FROM_SERVER_MSG(1);

    int value;

    OfficialMsgFromTypeEnum(int value) {
        this.value = value;
    }

    /**
     * Unknown values give MSG_FROM_CLI_MSG.
     */
    public static OfficialMsgFromTypeEnum parse(int value) {
        // Scans the two constants: parse(1) gives MSG_FROM_SERVER_MSG, while parse(7) finds none
        // and falls through.
        for (OfficialMsgFromTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return MSG_FROM_CLI_MSG;
    }

    public Integer value() {
        return value;
    }
}
