package com.britevik.components.view.webview;

import android.content.Intent;
import android.webkit.WebView;

import com.britevik.business.action.ActionManager;
import com.britevik.business.modle.Event;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.components.R;
import com.britevik.buyers.widget.rfq.leaflets.LeafletsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The web view opens its page, and the page's JS bridge calls back into the app. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void loadsPageAndBridgeOpensDeepLinksAndReportsPageEvents() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("targetUri", "http://127.0.0.1:18080/html/help.html").putExtra("tittle", "Help");
        WebViewActivity screen = screens.open(WebViewActivity.class, intent);
        WebView webView = screen.findViewById(R.id.common_webview);
        // a signed-in user's page loads once the user's record is fetched
        BuyerSession.idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:18080/html/help.html", shadowOf(webView).getLastLoadedUrl());

        JavaJsPipe bridge = (JavaJsPipe) shadowOf(webView).getJavascriptInterface("JsNativeBridge");
        // The sourcing guide: the leaflets screen, under the key BuyerApplication registered it by.
        bridge.micJsOpen("BRITEVIK://HelpCenter/RFQGuide");
        assertEquals(LeafletsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // An FAQ link opens the FAQ page of the configured site in a new web view.
        bridge.micJsOpen("BRITEVIK://NewUserZone/FAQ?paramId=en");
        assertEquals("http://127.0.0.1:18080/html/forApp/en/qa_en.html",
                shadowOf(screen).getNextStartedActivity().getStringExtra("targetUri"));

        ActionManager.getInstance().getEvents();
        bridge.pageEvent("P0122");
        ArrayList<Event> events = ActionManager.getInstance().getEvents();
        assertEquals("P0122", events.get(events.size() - 1).eventName);
    }
}
