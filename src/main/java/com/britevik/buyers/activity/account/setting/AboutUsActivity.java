/*
 * Shows the About Us page from a bundled HTML asset picked by the app's language, in a WebView
 * with JavaScript on. Page scripts can read the app's version string through a bridge object
 * registered as "myJsObject". Back presses and the screen view are reported to the analytics
 * tracker.
 */
package com.britevik.buyers.activity.account.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.buyers.activity.R;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.util.LanguageUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AboutUsActivity extends BaseCompatActivity {
    /**
     * Filled by ViewInjector.inject in initViews; they stay null until that call.
     */
    @InjectView(R.id.common_title_back_button)
    protected ImageView backButton;

    @InjectView(R.id.common_title_name)
    protected TextView titleView;
    /**
     * Not injected; onCreate looks it up before initViews, which needs it when it loads the page.
     */
    protected WebView webView;

    /**
     * Loads the HTML asset matching LanguageUtil's language type, e.g. ESP loads aboutus_es.html,
     * and any language without a case loads aboutus.html.
     */
    private void loadLocalizedPage() {
        switch (LanguageUtil.getLanguageType()) {
            case RUS:
                webView.loadUrl("file:///android_asset/ar_as/aboutus_ru.html");
                // When VdsAgent.isRightClass returns true, the same URL is also passed to
                // VdsAgent.loadUrl; the same pattern repeats in every case.
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl(webView, "file:///android_asset/ar_as/aboutus_ru.html");
                }
                break;
            case ESP:
                webView.loadUrl("file:///android_asset/ar_as/aboutus_es.html");
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl(webView, "file:///android_asset/ar_as/aboutus_es.html");
                }
                break;
            case POR:
                webView.loadUrl("file:///android_asset/ar_as/aboutus_pt.html");
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl(webView, "file:///android_asset/ar_as/aboutus_pt.html");
                }
                break;
            case FRA:
                webView.loadUrl("file:///android_asset/ar_as/aboutus_fr.html");
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl(webView, "file:///android_asset/ar_as/aboutus_fr.html");
                }
                break;
            default:
                webView.loadUrl("file:///android_asset/ar_as/aboutus.html");
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl(webView, "file:///android_asset/ar_as/aboutus.html");
                }
        }
        webView.setVerticalScrollBarEnabled(true);
    }

    protected void initViews() {
        // Must come before any use of backButton or titleView.
        ViewInjector.inject(this);
        loadLocalizedPage();
        backButton.setImageResource(R.drawable.ic_title_back);
        titleView.setText(R.string.mic_setting_aboutus);
        // The activity itself is the click listener; onClick turns this button's click into
        // onBackPressed.
        backButton.setOnClickListener(this);
        // Passing true clears the disk cache files as well as the in-memory cache.
        webView.clearCache(true);
    }

    @Override
    public void onBackPressed() {
        // Runs for both the system back key and the title back button, since onClick forwards to
        // this method.
        AnalyticsTracker.instance.trackClick("240017");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        webView = (WebView) findViewById(R.id.aboutus_webview);
        initViews();
        WebSettings webSetting = webView.getSettings();
        // JavaScript has to be on for page scripts to call the bridge added on the next line.
        webSetting.setJavaScriptEnabled(true);
        // Page scripts reach VersionJsInterface under the global name myJsObject.
        webView.addJavascriptInterface(new VersionJsInterface(), "myJsObject");
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Analytics hooks run at the start and end of every click, before and after the id
        // dispatch.
        VdsAgent.onClick(this, view);
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.common_title_back_button) {
            this.onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.instance.trackView("P0055");
    }

    class VersionJsInterface {
        @JavascriptInterface
        public String getVersionName() {
            // A fixed version string returned as is, not read from the package info.
            return "4.12.02";
        }
    }
}
