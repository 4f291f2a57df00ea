/*
 * Relays the WebView's Chrome callbacks to the owning VideoPlayActivity: full-screen video show
 * and hide requests go to its showCustomView and hideCustomView, and load progress drives its
 * progress bar and preview overlay.
 */
package com.britevik.buyers.activity

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

class VideoChromeClient(private val activity: VideoPlayActivity):WebChromeClient(){
    /**
     * Supplies an empty full-size FrameLayout as the placeholder view while video is loading.
     */
    override fun getVideoLoadingProgressView(): View {
        val decor = FrameLayout(activity)
        decor.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return decor
    }

    override fun onHideCustomView() {
        activity.hideCustomView()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        activity.progressBar.progress = newProgress
        // The preview hides before the bar does: at 71 the preview is gone while the bar stays
        // until 100.
        if (newProgress > 70) {
            activity.playPreView.visibility = View.GONE
        }
        if (newProgress == 100) {
            activity.progressBar.visibility = View.GONE
        }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        activity.showCustomView(view, callback)
    }
}
