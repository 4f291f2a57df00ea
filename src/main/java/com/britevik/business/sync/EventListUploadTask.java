/*
 * Runnable that adds a batch of events to the ActionManager singleton when run, skipping an empty
 * list.
 */
package com.britevik.business.sync;

import com.britevik.business.action.ActionManager;
import com.britevik.business.modle.Event;
import com.britevik.common.log.StringUtils2;

import java.util.ArrayList;

public class EventListUploadTask implements Runnable {

    private ArrayList<Event> events;

    public EventListUploadTask(ArrayList<Event> events) {
        this.events = events;
    }
    @Override
    public void run() {
        // Locking on this task only serializes runs of the same instance.
        synchronized (this) {
            if (!StringUtils2.isListEmpty(events)) {
                ActionManager.getInstance().addEvents(events);
            }

        }
    }
}
