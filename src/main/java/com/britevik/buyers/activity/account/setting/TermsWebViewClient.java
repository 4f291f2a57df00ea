/*
 * Keeps every link the terms page follows inside the same WebView, because returning false lets
 * the WebView load the URL itself.
 */
package com.britevik.buyers.activity.account.setting;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TermsWebViewClient extends WebViewClient {

    final TermsConditionActivity activity;

    TermsWebViewClient(TermsConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
