package com.britevik.router;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.britevik.components.view.webview.JavaJsPipe;
import com.britevik.components.view.webview.WebViewActivity;
import com.britevik.components.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the router opens a screen by its registered key with extras, and the screen returns a result. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void opensRegisteredScreenWithExtrasAndGetsItsResult() {
        // As BuyerApplication registers its screens: keyed by simple class name.
        Router.init(RuntimeEnvironment.getApplication());
        Router.register(WebViewActivity.class.getSimpleName(), WebViewActivity.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        Router.getInstance().build("WebViewActivity")
                .withString("targetUri", "http://127.0.0.1:18080/html/linkedin.html")
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigateForResult(host, 7);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/html/linkedin.html", started.intent.getStringExtra("targetUri"));
        assertEquals(7, started.requestCode);
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, started.intent.getFlags());

        // The opened page answers through its JS bridge; the screen finishes with that result.
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, started.intent).setup().get();
        WebView webView = screen.findViewById(R.id.common_webview);
        JavaJsPipe bridge = (JavaJsPipe) shadowOf(webView).getJavascriptInterface("JsNativeBridge");
        bridge.linkedInAuthorizeSuccess("{\"key\":\"k1\",\"email\":\"a@b.c\",\"socialWebsite\":\"linkedin\",\"userName\":\"Ann\"}");

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("a@b.c", result.getStringExtra("email"));
        assertEquals("Ann", result.getStringExtra("name"));
    }
}
