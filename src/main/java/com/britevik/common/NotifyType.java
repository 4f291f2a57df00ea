package com.britevik.common;

/** The kinds of notifications; each has its own notification channel, named after the kind. */
public enum NotifyType {
    MESSAGE, PROMOTION, SUBSCRIPTION, CHAT, UPDATE
}
