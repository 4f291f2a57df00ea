package com.britevik.buyers.activity.module;

import com.britevik.common.log.StringUtils2;

/**
 * How an inquiry is addressed; the tag travels in the "mailSendTarget" intent extra.
 */
public enum MailSendTarget {
    SendByCompanyId("sendByCompanyId"),
    // the tags the screens that start the inquiry by route name give ("productId", "rfq")
    SendByProductId("productId"),
    SendByProductIds("sendByProductIds"),
    Reply("reply"),
    ReplyToQuotation("rfq");

    private String value;

    private MailSendTarget(String value) {
        this.value = value;
    }

    public static String getValue(MailSendTarget target) {
        return target.value;
    }

    /**
     * Empty or unmatched tags give SendByCompanyId.
     */
    public static MailSendTarget getValueByTag(String value) {
        if (StringUtils2.isEmpty(value))
            return SendByCompanyId;
        for (MailSendTarget item : MailSendTarget.values()) {
            if (item.value.equals(value))
                return item;
        }
        return SendByCompanyId;
    }
}
