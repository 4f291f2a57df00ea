/*
 * Maps each notification-setting switch to its string tag. getValue returns the tag for a
 * constant, and getValueByTag does the reverse by scanning every constant, falling back to Unknown
 * for an empty or unmatched tag.
 */
package com.britevik.buyers.activity.module;

import com.britevik.common.log.StringUtils2;

public enum NotifySetStatus {
    Unknown("unknown"),
    TotalSwitch("totalSwitch"),
    MessagesSwitch("messagesSwitch"),
    SourcingRequestSwitch("sourcingRequestSwitch"),
    SpecialEventSwitch("specialEventSwitch"),
    TradeMessengerSwitch("tradeMessengerSwitch"),

    NotDisturbSwitch("notDisturbSwitch"),
    SoundSwitch("soundSwitch");

    private String value;

    private NotifySetStatus(String value){
        this.value = value;
    }

    public static String getValue(NotifySetStatus status){
        return status.value;
    }

    /**
     * Matching is exact and case-sensitive. For example, "soundSwitch" gives SoundSwitch, while
     * "SoundSwitch" matches nothing and gives Unknown.
     */
    public static NotifySetStatus getValueByTag(String value){
        if(StringUtils2.isEmpty(value))
            return Unknown;
        for (NotifySetStatus item : NotifySetStatus.values()) {
            if (item.value.equals(value))
                return item;
        }
        return Unknown;
    }
}
