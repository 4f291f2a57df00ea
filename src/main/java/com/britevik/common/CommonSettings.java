package com.britevik.common;

import android.content.Context;

/**
 * The settings every module config reads: the context and the values of the app's properties file.
 */
public interface CommonSettings {

    Context getContext();

    /**
     * Returns the value of the key, or null when the file does not hold it.
     */
    String getProperty(String key);
}
