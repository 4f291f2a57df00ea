/*
 * Mirrors the WebView's load progress onto the activity's progress bar and fills in the screen
 * title from the page. Analytics hooks wrap each progress update.
 */
package com.britevik.components.view.webview;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.britevik.common.log.StringUtils2;
import com.britevik.components.R;

class ProgressChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    ProgressChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        VdsAgent.onProgressChangedStart(view, newProgress);
        /**
         * 百分比格式，后面不含小数点
         */
        activity.progressBar.setProgress(newProgress);
        // The bar is hidden at 100 here as well as in PageLoadClient.onPageFinished, so whichever
        // fires first hides it.
        if (100 == newProgress) {
            activity.progressBar.setVisibility(View.GONE);
        }
        VdsAgent.onProgressChangedEnd(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // A page title replaces the header only when no title came in through the intent.
        // Otherwise the app name is set, and only if the header is still blank.
        if (!StringUtils2.isEmpty(title) && TextUtils.isEmpty(activity.title))
            activity.titleView.setText(title);
        else if (TextUtils.isEmpty(activity.titleView.getText())) {
            activity.titleView.setText(R.string.app_name);
        }
    }
}
