package com.britevik.components.view.webview;

import android.content.Intent;
import android.webkit.WebView;

import com.britevik.business.action.ActionManager;
import com.britevik.business.modle.Event;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.components.R;
import com.britevik.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the web view opens its page, and the page's JS bridge calls back into the app. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsPageAndBridgeOpensDeepLinksAndReportsPageEvents() throws Exception {
        Router.init(RuntimeEnvironment.getApplication());
        Router.register("LeafletsActivity", WebViewActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("targetUri", "http://127.0.0.1:18080/html/help.html").putExtra("tittle", "Help");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.common_webview);
        // a signed-in user's page loads once the user's record is fetched
        BuyerSession.idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:18080/html/help.html", shadowOf(webView).getLastLoadedUrl());

        JavaJsPipe bridge = (JavaJsPipe) shadowOf(webView).getJavascriptInterface("JsNativeBridge");
        bridge.micJsOpen("BRITEVIK://HelpCenter/RFQGuide");
        assertEquals(WebViewActivity.class.getName(),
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
