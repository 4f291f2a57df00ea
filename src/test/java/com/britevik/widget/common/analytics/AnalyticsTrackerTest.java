package com.britevik.widget.common.analytics;

import android.app.Application;

import com.britevik.business.action.ActionManager;
import com.britevik.business.callback.ReportCallback;
import com.britevik.business.modle.ActionData;
import com.britevik.business.modle.Event;
import com.britevik.components.action.SensorsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10: the app's analytics calls reach the trackers. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    private Application app;

    @Before
    public void setUp() {
        // What BuyerApplication.initSdkConfig does at start.
        app = RuntimeEnvironment.getApplication();
        ActionManager.getInstance().getEvents();
    }

    @Test
    public void eventPairsAreQueuedAndUploadedAsJson() throws Exception {
        AnalyticsTracker.instance.buildRequestFromPairs("160021", "T0017", "p1", "T0006", "c1");
        AnalyticsTracker.INSTANCE.trackPageView("P0033");

        final String[] uploaded = new String[1];
        final CountDownLatch latch = new CountDownLatch(1);
        ActionManager.getInstance().setReportCallback(new ReportCallback() {
            @Override
            public void reportActions(ArrayList<ActionData> actions) {
            }

            @Override
            public void reportEvents(ArrayList<Event> events, String json) {
                uploaded[0] = json;
                latch.countDown();
            }
        });
        AnalyticsTracker.instance.flush();
        assertTrue(latch.await(5, TimeUnit.SECONDS));

        JSONArray events = new JSONArray(uploaded[0]);
        assertEquals(2, events.length());
        JSONObject first = events.getJSONObject(0);
        assertEquals("160021", first.getString("eventName"));
        assertEquals("p1", first.getJSONObject("params").getString("T0017"));
        assertEquals("c1", first.getJSONObject("params").getString("T0006"));
        assertEquals("P0033", events.getJSONObject(1).getString("eventName"));
        assertTrue(ActionManager.getInstance().getEvents().isEmpty());
    }

    @Test
    public void searchResultReachesSensors() throws Exception {
        SensorsTracker.INSTANCE.init(app);
        final List<String> tracked = new ArrayList<>();
        final CountDownLatch latch = new CountDownLatch(1);
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((eventName, properties) -> {
            tracked.add(eventName + " " + properties.optString("search_key_word"));
            if ("SearchResult".equals(eventName)) {
                latch.countDown();
            }
            return false;
        });
        SensorsTracker.INSTANCE.recordSearchResult("normal", "text", null, null, null, null, null, "shoes",
                null, null, null, 10, 1, null);
        latch.await(5, TimeUnit.SECONDS);
        assertTrue(tracked.toString(), tracked.contains("SearchResult shoes"));
    }
}
