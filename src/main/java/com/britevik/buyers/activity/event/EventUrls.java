package com.britevik.buyers.activity.event;

/**
 * The home H5 page that the home screen's event entry opens; its address comes from the app's .conf asset.
 */
public class EventUrls {

    public static String getUrl() {
        return System.getProperty("app.url.event");
    }
}
