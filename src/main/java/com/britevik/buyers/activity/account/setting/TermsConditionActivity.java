/*
 * Shows the page from the "url" intent extra, or the default terms page, in a WebView under a
 * title bar with a back button. It reports page views and back navigation to analytics. onCreate
 * sets the layout before calling initViews, which needs the inflated views for ViewInjector to
 * bind backButton, titleView and webView.
 */
package com.britevik.buyers.activity.account.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.event.UrlConfig;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.common.log.StringUtils2;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TermsConditionActivity extends BaseCompatActivity {

    @InjectView(R.id.common_title_back_button)
    protected ImageView backButton;
    @InjectView(R.id.common_title_name)
    protected TextView titleView;
    @InjectView(R.id.wv_terms_condition)
    protected WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    protected void initViews() {
        // Binding must come first, since every following line uses the injected fields.
        ViewInjector.inject(this);
        backButton.setImageResource(R.drawable.ic_title_back);
        titleView.setText(R.string.mic_setting_terms);
        backButton.setOnClickListener(this);
        // The client returns false for URL loads, so links stay inside this WebView.
        webView.setWebViewClient(new TermsWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        // Passing true also clears disk-cached files, so the terms page is fetched fresh.
        webView.clearCache(true);
        String url = getIntent().getStringExtra("url");
        // Fall back to the default terms page when no URL was passed in
        if (StringUtils2.isEmpty(url)) {
            String termsUrl = UrlConfig.getTermsUrl();
            webView.loadUrl(termsUrl);
            // The WebView has already loaded the page; this only mirrors the load to the analytics
            // agent when its class check passes.
            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                    "android/webkit/WebView")) {
                VdsAgent.loadUrl(webView, termsUrl);
            }
        } else {
            webView.loadUrl(url);
            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                    "android/webkit/WebView")) {
                VdsAgent.loadUrl(webView, url);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, so coming back from the background counts as another view.
        AnalyticsTracker.instance.trackPage("P0056");
    }

    @Override
    public void onBackPressed() {
        // The title button routes through here too, so both the hardware back key and the title
        // button send this event.
        AnalyticsTracker.instance.trackEvent("240019");
        super.onBackPressed();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The base class handles the click first, then the back button ID is matched; the click is
        // reported to analytics last.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_title_back_button:
                onBackPressed();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
