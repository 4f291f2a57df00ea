package com.britevik.business.update;

import android.widget.RemoteViews;

/**
 * Shows and removes the app update's notification.
 */
public interface UpdateNotifier {

    void showUpdateNotify(String content, RemoteViews views);

    void cancelNotify();
}
