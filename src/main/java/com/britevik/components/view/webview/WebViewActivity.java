/*
 * Shows a web page in an in-app WebView, optionally after a session lookup. onCreate inflates the
 * layout and runs initViews, which reads the "targetUri" and "tittle" extras set by start or
 * startWithTitle. initViews also wires up PageLoadClient, ProgressChromeClient and a JavaJsPipe
 * bridge. It then either calls fetchUserByMail when company info is present, leaving LoginCallback
 * to open the page, or opens the page at once. openTargetUrl copies the app's HTTP cookies into
 * the WebView store before loading, and back navigation steps through web history before closing.
 */
package com.britevik.components.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.business.inject.ViewInjector;
import com.britevik.components.R;
import com.britevik.components.api.RequestApi;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.cookie.CookieUtils;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import okhttp3.Cookie;

public class WebViewActivity extends BaseCompatActivity {
    protected TextView titleView;
    protected WebView webView;
    protected ProgressBar progressBar;
    protected BuyerProgressBar buyerProgressBar;
    protected ImageView backButton;
    /**
     * Title passed in by the caller; null or empty means the header shows the app name until the
     * page supplies a title.
     */
    String title;
    private String targetUri;
    /**
     * These helpers are built during field initialization, but they read views that only initViews
     * assigns, so their callbacks must not run before initViews.
     */
    private WebViewClient webViewClient = new PageLoadClient(this);
    private WebChromeClient webChromeClient = new ProgressChromeClient(this);
    /**
     * This activity is passed both as the target and as the HttpCallback host.
     */
    private HttpCallback sessionCallback = new LoginCallback(this, this);

    @SuppressLint("SetJavaScriptEnabled")
    protected void initViews() {
        backButton = findViewById(R.id.common_title_back_button);
        titleView = findViewById(R.id.common_title_name);
        webView = findViewById(R.id.common_webview);
        progressBar = findViewById(R.id.webview_progressbar);
        buyerProgressBar = findViewById(R.id.progressbar_layout);
        ViewInjector.inject(this);
        targetUri = getIntent().getStringExtra("targetUri");
        // The extra key is spelled "tittle" to match startWithTitle, and callers must use the same
        // spelling.
        title = getIntent().getStringExtra("tittle");

        backButton.setImageResource(R.drawable.ic_title_back);
        backButton.setOnClickListener(this);
        if (TextUtils.isEmpty(title))
            titleView.setText(R.string.app_name);
        else
            titleView.setText(title);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // The client is also handed to the analytics agent when the agent recognizes the WebView
        // class, so the agent's hooks see the same client.
        if (VdsAgent.isRightClass("android/webkit/WebView", "setWebChromeClient", "(Landroid/webkit/WebChromeClient;)V",
                "android/webkit/WebView")) {
            VdsAgent.setWebChromeClient(webView, webChromeClient);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach JavaJsPipe under the name JsNativeBridge, and JavaScript must stay
        // enabled for the bridge and micJsOpen links to work.
        webView.addJavascriptInterface(new JavaJsPipe(this), "JsNativeBridge");

        //设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置出现缩放工具
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // 设置站内WebView支持本地存储
        webView.getSettings().setDomStorageEnabled(true);

        // Removes any interface the WebView may have registered under this name.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // With company info present, the page waits for the user lookup and LoginCallback opens
        // it; otherwise the overlay is hidden and the page opens right away.
        if (UserSession.INSTANCE.getCompanyInfo() != null) {
            registerCallback();
        } else {
            hideProgressBar();
            openTargetUrl();
        }
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int result = v.getId();
        // Only the title back button is handled here. It logs an event, stops any load and closes
        // without clearing the web cache, unlike the back key.
        if (R.id.common_title_back_button == result) {
            AnalyticsTracker.instance.buildRequestFromPairs("20002");
            webView.stopLoading();
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.components_activity_webview);
        // initViews must follow setContentView, since it looks up views in this layout.
        initViews();
    }

    final void openTargetUrl() {
        // Cookies are synced before loadUrl so the first request already carries them.
        syncCookies(targetUri);
        webView.loadUrl(targetUri);
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadUrl(webView, targetUri);
        }
    }

    private void registerCallback() {
        RequestApi.fetchUserByMail(sessionCallback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed; other keys return false without reaching the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return false;
    }

    private void handleBackPress() {
        // Walks back through page history first. Only when there is nothing left to go back to
        // does it clear history and cache and close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            clearWebHistoryAndCache();
            finish();
        }
    }

    /**
     * Cookie共享
     */
    private void syncCookies(String url) {
        // Before Lollipop, a CookieSyncManager instance must exist before CookieManager is used.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        // Existing WebView cookies, session cookies, history and cache are wiped first, so the
        // page sees only the cookies copied below.
        instance.removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        clearWebHistoryAndCache();
        List<Cookie> cookies = CookieUtils.getCookies();
        if (cookies != null) {
            // Each cookie is written for targetUri in its string form with a trailing ';', and
            // "session-only=false" is added after them. When getCookies returns null, nothing is
            // copied and the store stays empty.
            for (int index = 0; index < cookies.size(); index++) {
                instance.setCookie(targetUri, cookies.get(index).toString() + ";");
            }
            instance.setCookie(targetUri, "session-only=false");
        }
    }

    private void clearWebHistoryAndCache() {
        webView.clearHistory();
        webView.clearCache(true);
    }

    final void hideProgressBar() {
        // Hides the full-screen loading overlay; the thin progressBar is managed separately by the
        // web clients.
        buyerProgressBar.setVisibility(View.GONE);
    }

    /**
     * Opens the page with no title, so the header shows the app name until the page reports its
     * own.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("targetUri", url);
        context.startActivity(intent);
    }

    /**
     * Stores the title under "tittle", the key initViews reads.
     */
    public static void startWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("targetUri", url);
        intent.putExtra("tittle", title);
        context.startActivity(intent);
    }
}
