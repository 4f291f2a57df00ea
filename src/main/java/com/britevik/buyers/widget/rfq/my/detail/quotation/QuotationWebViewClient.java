/*
 * After each page load, runs the fragment's style script in the same WebView as a javascript: URL.
 * When VdsAgent's class check passes, the same load is also reported to the GrowingIO agent.
 */
package com.britevik.buyers.widget.rfq.my.detail.quotation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.agent.VdsAgent;

class QuotationWebViewClient extends WebViewClient {

   final QuotationDetailFragment fragment;

    QuotationWebViewClient(QuotationDetailFragment quotationDetailFragment) {
        this.fragment = quotationDetailFragment;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The script is built fresh from the fragment on every finished load, so it reflects the
        // fragment's state at that moment.
        String settingJS2Width = "javascript:" + fragment.buildStyleScript();
        view.loadUrl(settingJS2Width);
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadUrl(view, settingJS2Width);
        }
    }

}
