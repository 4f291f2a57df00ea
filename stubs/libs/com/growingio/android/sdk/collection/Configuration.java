/*
 * Stand-in for the GrowingIO Android agent (com.growingio.android:vds-android-agent), which no registry
 * serves: the start-up settings the app passes to GrowingIO.startWithConfiguration.
 */
package com.growingio.android.sdk.collection;

public class Configuration {
    boolean trackAllFragments;
    boolean debugMode;
    boolean testMode;
    String channel;

    public Configuration trackAllFragments() {
        trackAllFragments = true;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Configuration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
