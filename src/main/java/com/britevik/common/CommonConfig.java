/*
 * Holds one process-wide settings source and reads named app properties through it. getInstance
 * lazily builds a single plain CommonConfig using double-checked locking on the volatile field.
 * setCommonConfig or setAppProperties must run before getContext is called. Until then getProperty
 * and the text getters return null, isDebug returns false and the preferences name falls back to
 * its default.
 */
package com.britevik.common;

import android.content.Context;

/**
 * Settings shared by the library modules, read from the app's properties. Module configs extend it.
 */
public class CommonConfig {

    private static volatile CommonConfig instance;

    private CommonSettings commonSettings;

    protected CommonConfig() {
    }

    public static CommonConfig getInstance() {
        if (instance == null) {
            synchronized (CommonConfig.class) {
                if (instance == null) {
                    instance = new CommonConfig();
                }
            }
        }
        return instance;
    }

    public synchronized void setCommonConfig(CommonSettings commonSettings) {
        this.commonSettings = commonSettings;
    }

    public void setAppProperties(AppProperties appProperties) {
        setCommonConfig(appProperties);
    }

    public String getProperty(String key) {
        return commonSettings == null ? null : commonSettings.getProperty(key);
    }

    /**
     * Precondition: settings must already be set, because commonSettings is used here without a
     * null check.
     */
    public Context getContext() {
        return commonSettings.getContext();
    }

    public String getProductName() {
        return getProperty("productName");
    }

    public String getChannel() {
        return getProperty("channel");
    }

    public String getVersionCode() {
        return getProperty("versionCode");
    }

    /**
     * parseBoolean is true only for "true" in any letter case, so a missing key gives false.
     */
    public boolean isDebug() {
        return Boolean.parseBoolean(getProperty("debug"));
    }

    public String getSharedPreferencesName() {
        String name = getProperty("sharedPreferencesName");
        return name == null ? "buyer_preferences" : name;
    }
}
