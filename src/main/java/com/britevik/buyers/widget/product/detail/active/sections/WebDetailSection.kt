/*
 * Shows a product's detail page from item.detailUrl in a WebView inside a list row, with a
 * progress bar until content is ready. loadWeb installs clients that reveal the WebView once
 * progress reaches 85, when a page finishes or on a load error, then applies settings, copies
 * cookies and loads the URL. Copying cookies first wipes the WebView's cookies, history and cache,
 * then adds the cookies CookieUtils holds for the URL.
 */
package com.britevik.buyers.widget.product.detail.active.sections

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.widget.product.R
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetails
import com.britevik.components.constants.Constants2
import com.britevik.httpclient.cookie.CookieUtils
import com.britevik.widget.common.view.BuyerProgressBar
import okhttp3.HttpUrl

internal class WebDetailSection(private val context: Context,
                                private val helper: BaseViewHolder,
                                private val item: ProductDetails) {

    private val webView: WebView = helper.getView(R.id.widget_product_details_web)
    private val loadingBar: BuyerProgressBar = helper.getView(R.id.widget_product_details_web_loading)

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings() {
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.domStorageEnabled = true
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
    }

    private fun showWebView() {
        loadingBar.visibility = View.GONE
        webView.visibility = View.VISIBLE
    }

    private fun syncCookies() {
        // Before Lollipop, a CookieSyncManager has to exist before CookieManager is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context)
        }
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        CookieManager.setAcceptFileSchemeCookies(true)
        cookieManager.removeAllCookie()
        cookieManager.removeSessionCookie()
        clearWebHistory()
        // A null or unparseable detailUrl yields no cookies, so nothing is added back after the
        // wipe.
        val cookies = HttpUrl.parse(item.detailUrl ?: "")?.let { CookieUtils.getCookies(it) }
        if (cookies != null) {
            for (i in 0 until cookies.size) {
                cookieManager.setCookie(item.detailUrl, "${cookies[i]};")// cookies是在HttpClient中获得的cookie
            }
            // Added only when cookies were found, after all of them.
            cookieManager.setCookie(item.detailUrl, "session-only=false")
        }
    }

    private fun clearWebHistory() {
        webView.clearHistory()
        webView.clearCache(true)
    }

    fun loadWeb() {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Reveals the page before it fully loads; later calls from onPageFinished just set
                // the same visibility again.
                if (newProgress >= 85) {
                    showWebView()
                }
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Sets the shared Constants2.loaded flag whenever any page finishes.
                Constants2.loaded = true
                showWebView()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                showWebView()
            }
        }
        // Settings and cookies are applied before loadUrl so the first request already uses them.
        initWebSettings()
        syncCookies()
        webView.loadUrl(item.detailUrl)
        webView.loadUrl(item.detailUrl)
    }
}
