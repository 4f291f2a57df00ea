/*
 * Stand-in for the GrowingIO Android agent (com.growingio.android:vds-android-agent), which no registry
 * serves: a plain stand-in that keeps the configuration it is started with and sends nothing.
 */
package com.growingio.android.sdk.collection;

import android.app.Application;

public class GrowingIO {
    private static GrowingIO instance;
    private final Configuration configuration;

    private GrowingIO(Configuration configuration) {
        this.configuration = configuration;
    }

    public static synchronized GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        if (instance == null) {
            instance = new GrowingIO(configuration);
        }
        return instance;
    }

    public static synchronized GrowingIO getInstance() {
        return instance;
    }

    public String getChannel() {
        return configuration.channel;
    }
}
