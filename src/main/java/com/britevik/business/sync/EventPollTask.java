/*
 * Loops fetching events from the ActionManager singleton, serializing any non-empty list to JSON
 * and reporting both to the callback, then sleeping for the configured event report interval. It
 * runs until stop() sets the volatile flag, checked before each round, so stopping waits for the
 * current sleep to finish.
 */
package com.britevik.business.sync;

import com.britevik.business.AppConfig;
import com.britevik.business.action.ActionManager;
import com.britevik.business.action.EventSerializer;
import com.britevik.business.modle.Event;
import com.britevik.common.log.StringUtils2;

import java.util.ArrayList;

import org.json.JSONException;

public class EventPollTask implements Runnable {

    private volatile boolean stopped = false;
    private com.britevik.business.callback.ReportCallback callback;

    private ArrayList<Event> events;
    private String json;

    public EventPollTask(com.britevik.business.callback.ReportCallback callback) {
        this.callback = callback;
    }
    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        synchronized (this) {
            while (!stopped) {
                try {
                    events = ActionManager.getInstance().getEvents();

                    if (!StringUtils2.isListEmpty(events)) {
                        try {
                            json = EventSerializer.getInstance().toJson(events);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A failed serialization still reports the events, with null JSON, so
                            // the callback must accept a null string.
                            json = null;
                        }

                        callback.reportEvents(events, json);
                    }

                    // falls back to three minutes when no interval is configured
                    Thread.sleep(AppConfig.getInstance().getEventReportInterval() > 0 ? AppConfig.getInstance().getEventReportInterval() : 1000 * 60 * 3);
                } catch (InterruptedException e) {
                    // An interrupt ends the sleep early without stopping the loop.
                    e.printStackTrace();
                }
            }

        }
    }
}
