package com.britevik.buyers.activity.db;

import com.britevik.common.SharedPrefs;

/**
 * Broadcast notifications the user has opened from the list, kept on the device by message id.
 */
public final class NotificationReadDao {

    private NotificationReadDao() {
    }

    public static void saveReadMessage(String messageId) {
        SharedPrefs.getInstance().putBoolean("notificationRead_" + messageId, true);
    }
}
