package com.britevik.widget.common.base;

import android.app.Application;
import android.content.Context;

/**
 * The base Application: it holds the running application for the library modules and, when created,
 * runs the app's setup hooks in order: onSetup, initSdkConfig, initPush.
 */
public abstract class ApplicationContextHolder extends Application {

    private static ApplicationContextHolder application;

    public static ApplicationContextHolder getApplication() {
        return application;
    }

    public static ApplicationContextHolder getInstance() {
        return application;
    }

    public static Context getContext() {
        return application.getApplicationContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        onSetup();
        initSdkConfig();
        initPush();
    }

    protected abstract void onSetup();

    /**
     * Hands the app's properties to the module configs.
     */
    protected abstract void initSdkConfig();

    protected abstract void initPush();
}
