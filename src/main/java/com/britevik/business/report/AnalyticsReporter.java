package com.britevik.business.report;

/**
 * Reports an analytics event with its parameters as key, value pairs.
 */
public interface AnalyticsReporter {

    void reportEvent(String eventName, String... params);

    void sendEvent(String eventName, String... params);
}
