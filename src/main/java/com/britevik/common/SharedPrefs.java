/*
 * Wraps one SharedPreferences file behind a lazily built singleton with typed getters and setters.
 * The file name and the context both come from CommonConfig, and they are read only once, when the
 * first getInstance call builds the instance. CommonConfig therefore has to be set up before first
 * use. put and save are aliases of putString and putBoolean, and get is an alias of getString.
 */
package com.britevik.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store, named by CommonConfig.getSharedPreferencesName().
 */
public class SharedPrefs {

    private static volatile SharedPrefs instance;

    private final SharedPreferences preferences;

    private SharedPrefs(Context context) {
        // MODE_PRIVATE makes the file readable only by this app. Later changes to the
        // sharedPreferencesName property do not reach an instance that is already built.
        preferences = context.getSharedPreferences(CommonConfig.getInstance().getSharedPreferencesName(), Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance() {
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                if (instance == null) {
                    instance = new SharedPrefs(CommonConfig.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // get that follows sees the new value without waiting.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void save(String key, String value) {
        putString(key, value);
    }

    public void save(String key, boolean value) {
        putBoolean(key, value);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
