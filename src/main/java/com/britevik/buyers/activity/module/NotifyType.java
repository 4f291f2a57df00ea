package com.britevik.buyers.activity.module;

/**
 * The kinds of notice the buyer can switch on or off and that carry unread counts.
 */
public enum NotifyType {
    Inquiry("inquiry"),
    Purchase("purchase"),
    Service("service"),
    Subscription("subscription"),
    TM("tm");

    private String value;

    private NotifyType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static String getValue(NotifyType type) {
        return type.value;
    }
}
