/*
 * Stand-in for Google Analytics v3's EasyTracker (libGoogleAnalyticsServices), which no registry serves: a
 * plain stand-in that lets the code run. It counts the started screens and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
    private static EasyTracker instance;
    private int activitiesActive;

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public synchronized void activityStart(Activity activity) {
        activitiesActive++;
    }

    public synchronized void activityStop(Activity activity) {
        if (activitiesActive > 0) {
            activitiesActive--;
        }
    }
}
