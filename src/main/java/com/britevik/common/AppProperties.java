/*
 * Loads key-value settings from an asset file into a Properties object when built, and serves
 * lookups from it. Builder picks the file, app.properties unless set, and build performs the read.
 */
package com.britevik.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's properties, read once from an asset file (app.properties) and shared by the module configs.
 */
public class AppProperties implements CommonSettings {

    private final Context context;
    private final Properties properties = new Properties();

    private AppProperties(Context context, String fileName) {
        this.context = context;
        // The stream is closed even when load throws. A missing or unreadable file stops
        // construction with IllegalStateException instead of leaving the properties empty.
        try (InputStream in = context.getAssets().open(fileName)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + fileName, e);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getProperty(String key) {
        // Gives null for a key the file lacks.
        return properties.getProperty(key);
    }

    /**
     * Falls back to defaultValue only when the key is absent; a key present with a blank value is
     * returned as is.
     */
    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public static class Builder {
        private final Context context;
        private String fileName = "app.properties";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * Each call reads the file again and returns a new instance.
         */
        public AppProperties build() {
            return new AppProperties(context, fileName);
        }
    }
}
