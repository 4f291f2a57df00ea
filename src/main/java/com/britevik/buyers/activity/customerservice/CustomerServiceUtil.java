package com.britevik.buyers.activity.customerservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The system side of the customer-service messages: the app's notification permission.
 */
public class CustomerServiceUtil {

    /** "1" when the app may show notifications, else "0". */
    public static String buildTrackParams() {
        return NotificationChecker.needsAppPermission() ? "0" : "1";
    }

    /** Opens the app's page of the system settings, where notifications are switched on. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
