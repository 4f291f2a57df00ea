/*
 * An analytics event as it is queued: its name, the account, the moment it was created and the
 * optional sender details that EventSerializer writes out.
 */
package com.britevik.business.modle;

import com.britevik.business.action.TrackingEvent;

import java.io.Serializable;

/**
 * An analytics event as it is queued for upload.
 */
public class Event implements Serializable {
    public String eventName;
    public String account;
    public long time;
    public TrackingEvent request;

    public Event(String eventName, String account, TrackingEvent request) {
        this.eventName = eventName;
        this.account = account;
        this.request = request;
        // Stamped at construction, so the time is when the event was queued, not when it was
        // uploaded.
        this.time = System.currentTimeMillis();
    }
}
