/*
 * Collects events and actions in two in-memory queues, guarded by the manager's lock, for upload
 * through a report callback. Uploads happen in one of two ways. Flush hands a sync task to a
 * single background thread. Start runs two poll threads until pause stops them. Both need the
 * callback set first; until then everything stays queued. The getters drain a queue, so each
 * queued item is handed out once.
 */
package com.britevik.business.action;

import com.britevik.business.callback.ReportCallback;
import com.britevik.business.modle.ActionData;
import com.britevik.business.modle.Event;
import com.britevik.business.sync.ActionPollTask;
import com.britevik.business.sync.EventPollTask;
import com.britevik.business.sync.SyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gathers analytics events and actions until they are uploaded through the report callback: by the
 * poll tasks while started, or at once by flush.
 */
public class ActionManager {

    private static final ActionManager instance = new ActionManager();

    /**
     * Both lists are read and changed only inside synchronized methods of this instance.
     */
    private final ArrayList<Event> events = new ArrayList<>();
    private final ArrayList<ActionData> actions = new ArrayList<>();
    /**
     * A single thread, so flush requests run one after another in the order they were made.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private ReportCallback reportCallback;
    private EventPollTask eventPollTask;
    private ActionPollTask actionPollTask;

    public static ActionManager getInstance() {
        return instance;
    }

    public void setReportCallback(ReportCallback reportCallback) {
        this.reportCallback = reportCallback;
    }

    /**
     * Only queues the event; it goes out on the next flush or poll.
     */
    public void report(String eventName, String account, TrackingEvent request) {
        addEvent(new Event(eventName, account, request));
    }

    /**
     * Queues the event and uploads at once.
     */
    public void track(String eventName, String account, TrackingEvent request) {
        report(eventName, account, request);
        flush();
    }

    public void record(ActionData action) {
        addAction(action);
    }

    public synchronized void addEvent(Event event) {
        events.add(event);
    }

    public synchronized void addEvents(List<Event> list) {
        events.addAll(list);
    }

    public synchronized void addAction(ActionData action) {
        actions.add(action);
    }

    public synchronized void addActions(List<ActionData> list) {
        actions.addAll(list);
    }

    /**
     * Hands out the queued events and empties the queue.
     */
    public synchronized ArrayList<Event> getEvents() {
        // Copies the queue and then clears it under the same lock, so the caller owns the batch
        // and anything added afterwards goes into the next one.
        ArrayList<Event> result = new ArrayList<>(events);
        events.clear();
        return result;
    }

    public synchronized ArrayList<ActionData> getActions() {
        ArrayList<ActionData> result = new ArrayList<>(actions);
        actions.clear();
        return result;
    }

    /**
     * Without a callback nothing is scheduled and the queues keep their contents.
     */
    public void flush() {
        if (reportCallback != null) {
            executor.execute(new SyncTask(SyncTask.TYPE_ALL, reportCallback));
        }
    }

    public synchronized void start() {
        // The null check on eventPollTask makes a repeated start a no-op, so no extra poll threads
        // are created. Nothing starts while the callback is unset.
        if (reportCallback != null && eventPollTask == null) {
            eventPollTask = new EventPollTask(reportCallback);
            actionPollTask = new ActionPollTask(reportCallback);
            new Thread(eventPollTask, "EventPollTask").start();
            new Thread(actionPollTask, "ActionPollTask").start();
        }
    }

    /**
     * Stops both tasks and drops them, so a later start creates fresh tasks and threads.
     */
    public synchronized void pause() {
        if (eventPollTask != null) {
            eventPollTask.stop();
            actionPollTask.stop();
            eventPollTask = null;
            actionPollTask = null;
        }
    }
}
