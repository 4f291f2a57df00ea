package com.britevik.buyers.activity.customerservice;

import android.support.v4.app.NotificationManagerCompat;

import com.britevik.buyers.activity.application.BuyerApplication;

/**
 * Whether the system lets the app show notifications.
 */
public class NotificationChecker {

    /** The user has switched the app's notifications off in the system settings. */
    public static boolean needsAppPermission() {
        return !NotificationManagerCompat.from(BuyerApplication.getAppContext()).areNotificationsEnabled();
    }
}
