package com.britevik.business.callback;

import com.britevik.business.modle.ActionData;
import com.britevik.business.modle.Event;

import java.util.ArrayList;

/**
 * Uploads the analytics that ActionManager has gathered.
 */
public interface ReportCallback {

    void reportActions(ArrayList<ActionData> actions);

    void reportEvents(ArrayList<Event> events, String json);
}
