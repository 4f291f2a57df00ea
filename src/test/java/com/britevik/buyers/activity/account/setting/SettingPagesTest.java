/*
 * Opens three pages reached from settings. It checks the bundled about page and the version it
 * exposes to JavaScript, the terms page with and without a url extra, and the guide's page count
 * and Skip.
 */
package com.britevik.buyers.activity.account.setting;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.britevik.buyers.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings' pages: about us, terms and the guide. */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {

    @Test
    public void aboutUsShowsTheBundledPageAndGivesItTheVersion() throws Exception {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        WebView webView = activity.findViewById(R.id.aboutus_webview);
        // The about page comes from the app's assets, not from the server.
        assertEquals("file:///android_asset/ar_as/aboutus.html", shadowOf(webView).getLastLoadedUrl());
        Object bridge = shadowOf(webView).getJavascriptInterface("myJsObject");
        // The bridge is reachable only as Object, so getVersionName is called by reflection; its
        // answer must equal this version string.
        assertEquals("4.12.02", bridge.getClass().getMethod("getVersionName").invoke(bridge));
    }

    @Test
    public void termsOpenTheConfiguredPageUnlessGivenOne() {
        TermsConditionActivity terms = Robolectric.setupActivity(TermsConditionActivity.class);
        // With no url extra, the screen loads this default terms address.
        assertEquals("http://127.0.0.1:18080/html/forApp/terms.html",
                shadowOf((WebView) terms.findViewById(R.id.wv_terms_condition)).getLastLoadedUrl());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermsConditionActivity.class)
                .putExtra("url", "http://127.0.0.1:18080/html/forApp/privacy.html");
        terms = Robolectric.buildActivity(TermsConditionActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:18080/html/forApp/privacy.html",
                shadowOf((WebView) terms.findViewById(R.id.wv_terms_condition)).getLastLoadedUrl());
    }

    @Test
    public void theGuidePagesThroughAndSkipCloses() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // The guide has three pages.
        assertEquals(3, pager.getAdapter().getCount());
        guide.findViewById(R.id.btn_guide_skip).performClick();
        assertTrue(guide.isFinishing());
    }
}
