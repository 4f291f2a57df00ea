package com.britevik.push.support.model

/**
 * What a push message or broadcast opens; the message's "link" names it.
 */
enum class MessageType {
    MAIL_DETAIL, RFQ_REEDIT, QUOTATION_LIST, WEB_URL, HOME, SPECIAL_DETAIL, MESSAGE_NOTIFICATION_DETAIL, TM_CHAT,
    TM_APPLY_ADDRESS_LIST, SUBSCRIPTION, GET_QUOTATION, MY_ACCOUNT, BUYER_REGISTER, BUYER_LOGIN, BUYER_POST_RFQ,
    BUYER_VIDEOS, BUYER_CONTACT_US, BUYER_PERSONAL_RECOMMEND, CUSTOMER_SERVICE;

    companion object {
        /**
         * Names match ignoring case; an unknown or missing link gives null.
         */
        @JvmStatic
        fun getValueByTag(tag: String?): MessageType? = values().firstOrNull { it.name.equals(tag, true) }
    }
}
