package com.prirator.android.lib.util.device;

import android.content.Context;

/** The analytics library's app info: the application context, version and channel it reports under. */
public class AppAnalytics {

    private static final AppAnalytics instance = new AppAnalytics();
    private Context context;
    private String appVersion;
    private String channel;

    public static AppAnalytics getInstance() {
        return instance;
    }

    public void init(Context context, String appVersion, String channel) {
        this.context = context.getApplicationContext();
        this.appVersion = appVersion;
        this.channel = channel;
    }
}
