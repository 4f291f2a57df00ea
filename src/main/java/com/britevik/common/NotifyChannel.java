package com.britevik.common;

import com.britevik.widget.common.R;

/** A notification channel: its kind and the string resource of the name users see in settings. */
public enum NotifyChannel {
    MESSAGE(NotifyType.MESSAGE, R.string.notify_channel_message),
    PROMOTION(NotifyType.PROMOTION, R.string.notify_channel_promotion),
    SUBSCRIPTION(NotifyType.SUBSCRIPTION, R.string.notify_channel_subscription),
    CHAT(NotifyType.CHAT, R.string.notify_channel_chat),
    UPDATE(NotifyType.UPDATE, R.string.notify_channel_update);

    private final NotifyType type;
    private final int nameRes;

    NotifyChannel(NotifyType type, int nameRes) {
        this.type = type;
        this.nameRes = nameRes;
    }

    public NotifyType getType() {
        return type;
    }

    public int getNameRes() {
        return nameRes;
    }
}
