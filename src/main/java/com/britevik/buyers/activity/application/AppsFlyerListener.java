/*
 * Receives AppsFlyer's install-conversion and app-open attribution callbacks, both the data and
 * the failures. Each of the four callbacks writes one debug log line under the AppsFlyer tag and
 * does nothing else.
 */
package com.britevik.buyers.activity.application;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/**
 * AppsFlyer's answers about where the install and the app opens came from; the app only logs them.
 */
class AppsFlyerListener implements AppsFlyerConversionListener {
    /**
     * All four log lines share this tag, so filtering on it shows every attribution callback.
     */
    private static final String TAG = "AppsFlyer";
    final BuyerApplication application;

    AppsFlyerListener(BuyerApplication application) {
        this.application = application;
    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> data) {
        // The map is logged through its toString, so every key and value appears on the one line.
        Log.d(TAG, "install conversion: " + data);
    }

    @Override
    public void onInstallConversionFailure(String error) {
        Log.d(TAG, "install conversion failed: " + error);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> data) {
        Log.d(TAG, "app open attribution: " + data);
    }

    @Override
    public void onAttributionFailure(String error) {
        Log.d(TAG, "attribution failed: " + error);
    }
}
