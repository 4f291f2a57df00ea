package com.britevik.buyers.activity.event;

/**
 * The web pages the app opens: the terms of service and the privacy policy. Their addresses come from the
 * app's .conf asset, which AppConfig.loadConfigFiles copies into the system properties.
 */
public class UrlConfig {

    public static String getTermsUrl() {
        return System.getProperty("app.url.terms");
    }

    public static String getPrivacyUrl() {
        return System.getProperty("app.url.privacy");
    }
}
