/*
 * One-shot report of pending events, actions or both to the callback, selected by the type
 * constant given at construction. Each upload fetches the current list from the ActionManager
 * singleton and reports it only if non-empty; events are also serialized to JSON first. stop()
 * only has an effect when called before run starts.
 */
package com.britevik.business.sync;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.britevik.business.action.ActionManager;
import com.britevik.business.action.EventSerializer;
import com.britevik.business.modle.ActionData;
import com.britevik.business.modle.Event;
import com.britevik.common.log.StringUtils2;

import java.util.ArrayList;

import org.json.JSONException;

public class SyncTask implements Runnable {

    /**
     * With TYPE_ALL, events are uploaded before actions.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_EVENT = 1;
    public static final int TYPE_ACTION = 2;


    private volatile boolean stopped = false;
    private com.britevik.business.callback.ReportCallback callback;

    private int type;


    public SyncTask(@IntRange(from = 0, to = 2) int type, @NonNull com.britevik.business.callback.ReportCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    private void uploadActions() {
        ArrayList<ActionData> actions = ActionManager.getInstance().getActions();
        if (!StringUtils2.isListEmpty(actions)) {
            callback.reportActions(actions);
        }
    }

    private void uploadEvents() {
        ArrayList<Event> events = ActionManager.getInstance().getEvents();

        if (!StringUtils2.isListEmpty(events)) {
            // If serialization fails, the events are reported without their JSON.
            String json = null;
            try {
                json = EventSerializer.getInstance().toJson(events);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.reportEvents(events, json);

        }
    }
    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        if(stopped){
            return;
        }
        // A type outside 0 to 2 matches no case, so run returns without reporting anything.
        switch (type){
            case TYPE_ALL:
                uploadEvents();
                uploadActions();

                break;
            case TYPE_ACTION:
                uploadActions();

                break;
            case TYPE_EVENT:
                uploadEvents();

                break;
        }
    }
}
