/*
 * Turns a list of queued events into the JSON array text that is uploaded, one object per event.
 * Device and parameter fields appear only when the event carries a request. It also exposes the
 * system's HTTP agent string.
 */
package com.britevik.business.action;

import com.britevik.business.modle.Event;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Writes queued events as the JSON array that is uploaded.
 */
public class EventSerializer {

    private static final EventSerializer instance = new EventSerializer();

    public static EventSerializer getInstance() {
        return instance;
    }

    /**
     * An empty list gives "[]". Under org.json, a put with a null value leaves the key out, so a
     * null name, account or id is absent from its object rather than written as null.
     */
    public String toJson(List<Event> events) throws JSONException {
        JSONArray array = new JSONArray();
        for (Event event : events) {
            JSONObject item = new JSONObject();
            item.put("eventName", event.eventName);
            item.put("account", event.account);
            // Epoch milliseconds taken when the Event was built.
            item.put("time", event.time);
            if (event.request != null) {
                item.put("deviceId", event.request.deviceId);
                item.put("companyId", event.request.companyId);
                item.put("operationId", event.request.operationId);
                // Always an object, empty when the request has no params, so every event with a
                // request carries a "params" key.
                JSONObject params = new JSONObject();
                if (event.request.params != null) {
                    for (Map.Entry<String, String> entry : event.request.params.entrySet()) {
                        params.put(entry.getKey(), entry.getValue());
                    }
                }
                item.put("params", params);
            }
            array.put(item);
        }
        return array.toString();
    }

    /**
     * The system's HTTP user agent.
     */
    public String getUserAgent() {
        // null when the system property is not set.
        return System.getProperty("http.agent");
    }
}
