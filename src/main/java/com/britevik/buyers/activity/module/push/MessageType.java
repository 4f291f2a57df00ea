package com.britevik.buyers.activity.module.push;

/**
 * Where a push message leads; its "link" parameter carries the constant's name.
 */
public enum MessageType {
    MAIL_DETAIL,
    RFQ_REEDIT,
    QUOTATION_LIST,
    WEB_URL,
    HOME,
    SPECIAL_DETAIL,
    MESSAGE_NOTIFICATION_DETAIL,
    TM_CHAT,
    TM_APPLY_ADDRESS_LIST,
    SUBSCRIPTION,
    GET_QUOTATION,
    MY_ACCOUNT,
    BUYER_REGISTER,
    BUYER_LOGIN,
    BUYER_POST_RFQ,
    BUYER_VIDEOS,
    BUYER_CONTACT_US,
    BUYER_PERSONAL_RECOMMEND,
    CUSTOMER_SERVICE;

    /**
     * A null or unknown link gives null.
     */
    public static MessageType getValueByTag(String link) {
        for (MessageType type : values()) {
            if (type.name().equals(link))
                return type;
        }
        return null;
    }
}
