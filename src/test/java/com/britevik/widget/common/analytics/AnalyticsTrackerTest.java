/*
 * Checks two analytics routes under Robolectric. The first queues an event built from key-value
 * pairs and a page view in ActionManager, then installs a ReportCallback that captures the
 * uploaded JSON and releases a latch. It flushes, and checks the JSON and that the queue is empty
 * afterwards. The second installs a SensorsDataAPI track callback, opens the keyword search result
 * page, and waits for a SearchResult event with the keyword and a non-zero result count. The
 * callback is removed in every case afterwards.
 */
package com.britevik.widget.common.analytics;

import android.app.Application;
import android.content.Intent;

import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.components.constants.SearchType;

import com.britevik.business.action.ActionManager;
import com.britevik.business.callback.ReportCallback;
import com.britevik.business.modle.ActionData;
import com.britevik.business.modle.Event;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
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

/** The app's analytics calls reach the trackers. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    private final OpenedScreens screens = new OpenedScreens();
    private Application app;

    @Before
    public void setUp() {
        // What BuyerApplication.initSdkConfig does at start.
        app = RuntimeEnvironment.getApplication();
        // Called for its effect on the shared manager before any event is added; the returned list
        // is ignored.
        ActionManager.getInstance().getEvents();
    }

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void eventPairsAreQueuedAndUploadedAsJson() throws Exception {
        // The first argument is the event name; the rest alternate key and value, so T0017 maps to
        // p1 and T0006 to c1, as the params in the JSON must show.
        AnalyticsTracker.instance.buildRequestFromPairs("160021", "T0017", "p1", "T0006", "c1");
        AnalyticsTracker.INSTANCE.trackPageView("P0033");

        // An array so the anonymous callback can hand the JSON out; counting down the latch after
        // the write makes that value visible to the waiting test thread.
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
        // The upload may be reported on another thread; the test fails if it does not come within
        // five seconds.
        assertTrue(latch.await(5, TimeUnit.SECONDS));

        JSONArray events = new JSONArray(uploaded[0]);
        assertEquals(2, events.length());
        JSONObject first = events.getJSONObject(0);
        assertEquals("160021", first.getString("eventName"));
        assertEquals("p1", first.getJSONObject("params").getString("T0017"));
        assertEquals("c1", first.getJSONObject("params").getString("T0006"));
        assertEquals("P0033", events.getJSONObject(1).getString("eventName"));
        // Flushing must also have emptied the queue.
        assertTrue(ActionManager.getInstance().getEvents().isEmpty());
    }

    @Test
    public void aKeywordSearchReachesSensors() throws Exception {
        final List<String> tracked = new ArrayList<>();
        // The callback may run off the test thread, hence the lock on tracked both here and in the
        // wait below.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((eventName, properties) -> {
            synchronized (tracked) {
                tracked.add(eventName + " " + properties.optString("search_key_word") + " " + properties.optInt("result_num"));
            }
            return false;
        });
        // The result page as the search entry opens it.
        screens.open(SearchResultActivity.class, new Intent(app, SearchResultActivity.class).putExtra("searchType", SearchType.Keyword.getValue())
                .putExtra("keyword", "LED").putExtra("searchTag", "product").putExtra("associatePosition", -1));
        try {
            BuyerSession.idleUntil(() -> {
                synchronized (tracked) {
                    // Requires keyword LED and a result_num other than 0, so the page must have
                    // loaded results and not just reported the search.
                    return tracked.stream().anyMatch(e -> e.startsWith("SearchResult LED ") && !e.endsWith(" 0"));
                }
            });
        } finally {
            // In finally so a timeout does not leave the callback installed on the shared SDK
            // instance for later tests.
            SensorsDataAPI.sharedInstance().setTrackEventCallBack(null);
        }
    }
}
