/*
 * Updates the activity's loading indicators as pages start and finish in the video WebView, and
 * keeps every navigated link inside that same WebView.
 */
package com.britevik.buyers.activity

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

class VideoWebViewClient(private val activity: VideoPlayActivity):WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        activity.progressBar.visibility = View.GONE
        activity.playPreView.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        activity.progressBar.visibility = View.VISIBLE
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // 新的url链接在当前WebView中加载
        view?.loadUrl(url)
        // Returning true cancels the WebView's own navigation, so only the loadUrl call above
        // takes effect.
        return true
    }
}
