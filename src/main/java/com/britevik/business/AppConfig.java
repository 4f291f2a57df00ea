/*
 * Gives the business module one process-wide settings object, built lazily and on top of the
 * common property reader. Numeric settings are parsed from their property text. It also holds two
 * objects the app registers at runtime: the update notifier that ApkDownloader reads while
 * downloading, and a config callback.
 */
package com.britevik.business;

import com.britevik.business.update.UpdateNotifier;
import com.britevik.common.CommonConfig;

/**
 * The business module's settings, read from the app's properties.
 */
public class AppConfig extends CommonConfig {

    /**
     * volatile so that the double-checked getInstance never hands another thread a reference to a
     * partly built object.
     */
    private static volatile AppConfig instance;

    /**
     * Read by ApkDownloader on its worker thread to show download progress; null means no
     * notification is shown.
     */
    private UpdateNotifier updateNotifyAdapter;
    private ConfigCallback appConfigCallback;

    protected AppConfig() {
    }

    public static AppConfig getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two racing threads from each building one.
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Milliseconds between event uploads; 0 when unset.
     */
    public long getEventReportInterval() {
        return getLong("eventReportInterval");
    }

    public long getActionReportInterval() {
        return getLong("actionReportInterval");
    }

    public String getLogoutAction() {
        return getProperty("logoutAction");
    }

    public void setUpdateNotifyAdapter(UpdateNotifier updateNotifyAdapter) {
        this.updateNotifyAdapter = updateNotifyAdapter;
    }

    public UpdateNotifier getUpdateNotifyAdapter() {
        return updateNotifyAdapter;
    }

    public void setAppConfigCallback(ConfigCallback appConfigCallback) {
        this.appConfigCallback = appConfigCallback;
    }

    public ConfigCallback getAppConfigCallback() {
        return appConfigCallback;
    }

    /**
     * A missing key gives 0. Otherwise the text is trimmed and parsed, so " 30000 " gives 30000,
     * while a non-numeric value throws NumberFormatException to the caller.
     */
    private long getLong(String key) {
        String value = getProperty(key);
        return value == null ? 0 : Long.parseLong(value.trim());
    }

    /**
     * Set by the app on the business module.
     */
    public interface ConfigCallback {
    }
}
