/*
 * Assigns each listed push MessageType a fixed switch label from 1 to 19, stored at the index
 * given by the constant's ordinal, so code switching on a message type can look up an int label
 * instead of comparing enum values. The array is filled once in the static initializer when the
 * class is first used, and nothing here changes it afterwards. Any constant not listed keeps the
 * default 0, so a switch over these labels reaches its default branch for it. Because slots are
 * found through ordinal() at load time, the label a constant gets does not depend on its position
 * in the enum.
 */
package com.britevik.buyers.activity.push;

import com.britevik.buyers.activity.module.push.MessageType;

public final class MessageTypeSwitchMap {

    /**
     * Length equals MessageType.values().length, so every constant has a slot; for example,
     * SPECIAL_DETAIL's slot holds 6 whatever its ordinal is.
     */
    public static final int[] $SwitchMap$com$britevik$buyers$activity$module$push$MessageType = new int[MessageType.values().length];

    static {
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.MAIL_DETAIL.ordinal()] = 1;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.RFQ_REEDIT.ordinal()] = 2;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.QUOTATION_LIST.ordinal()] = 3;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.WEB_URL.ordinal()] = 4;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.HOME.ordinal()] = 5;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.SPECIAL_DETAIL.ordinal()] = 6;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.MESSAGE_NOTIFICATION_DETAIL.ordinal()] = 7;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.TM_CHAT.ordinal()] = 8;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.TM_APPLY_ADDRESS_LIST.ordinal()] = 9;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.SUBSCRIPTION.ordinal()] = 10;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.GET_QUOTATION.ordinal()] = 11;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.MY_ACCOUNT.ordinal()] = 12;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.BUYER_REGISTER.ordinal()] = 13;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.BUYER_LOGIN.ordinal()] = 14;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.BUYER_POST_RFQ.ordinal()] = 15;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.BUYER_VIDEOS.ordinal()] = 16;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.BUYER_CONTACT_US.ordinal()] = 17;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.BUYER_PERSONAL_RECOMMEND.ordinal()] = 18;
        $SwitchMap$com$britevik$buyers$activity$module$push$MessageType[MessageType.CUSTOMER_SERVICE.ordinal()] = 19;
    }
}
