/*
 * Hosts a full-screen WebView that plays the video page named by the "targetUri" extra. The
 * companion start() opens it directly on Wi-Fi, or once the user has allowed playback off Wi-Fi;
 * otherwise it sets up a confirmation dialog. onCreate sets full-screen window flags, inflates the
 * layout and calls initView, which loads the page only when a network is up and otherwise shows a
 * no-internet status view. VideoWebViewClient and VideoChromeClient call back into this activity
 * to update progress and to show or hide the HTML5 full-screen player, which customView,
 * fullscreenContainer and customViewCallback track.
 */
package com.britevik.buyers.activity

import okhttp3.HttpUrl
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.britevik.common.SharedPrefs
import com.britevik.common.log.NetworkUtils
import com.britevik.httpclient.cookie.CookieUtils
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.dialog.TwoBtnDialog

class VideoPlayActivity : BaseCompatActivity() {

    /** 首次进入页面网络为可用时显示页面，为不可用时显示错误页面 */
    private lateinit var btnBack: ImageView
    private lateinit var webView: WebView
    /**
     * Internal so the two client classes can hide it; they only touch it from callbacks, which
     * begin after initView has assigned it.
     */
    internal lateinit var playPreView: View
    internal lateinit var progressBar: ProgressBar
    lateinit var loadUrl: String
    private lateinit var statusView: BuyerPageEmptyView

    /**
     * Non-null only while a full-screen video view is shown; back() and showCustomView use it to
     * tell that state apart.
     */
    private var customView: View? = null
    private var fullscreenContainer: FrameLayout? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Shared by both addView calls, so the video fills the holder and the holder fills the decor
     * view.
     */
    private val coverScreenParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

    /**
     * Created with this during construction, but attached to the WebView only in initView.
     */
    private val webViewClient = VideoWebViewClient(this)
    private val webChromeClient = VideoChromeClient(this)

    companion object {
        fun start(context: Context, url: String) {
            // WifiPlayConfirmListener sets this stored flag to true, so after one confirmation
            // later calls skip the Wi-Fi check.
            if (NetworkUtils.isWifiConnected(context) || SharedPrefs.getInstance().getBoolean("isAllowNoWifiVideoPlay", false)) {
                context.startActivity(Intent(context, VideoPlayActivity::class.java).apply {
                    putExtra("targetUri", url)
                })
            } else {
                // Off Wi-Fi without prior consent the activity is not started here; only the
                // confirm listener starts it.
                TwoBtnDialog(context).apply {
                    this.setContentMessage(context.getString(R.string.video_play_wifi))
                    this.setConfirmListener(WifiPlayConfirmListener(context, url))
                }
            }
        }
    }

    private fun setCookie(url: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this)
        }
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        CookieManager.setAcceptFileSchemeCookies(true)
        // All existing WebView cookies are dropped first, so only the cookies CookieUtils holds
        // for loadUrl remain afterwards.
        cookieManager.removeAllCookie()//移除
        cookieManager.removeSessionCookie()
        // Uses webView, so it must already be assigned; initView does that before calling
        // loadPage.
        webViewClearCache()
        // If loadUrl does not parse as an HTTP URL, parse gives null and no cookie is set at all.
        val cookie = HttpUrl.parse(loadUrl)?.let { CookieUtils.getCookies(it) }
        if (cookie != null) {
            cookie.forEach {
                // Each cookie is written as its string form followed by a semicolon.
                cookieManager.setCookie(loadUrl, it.toString() + ";")
            }
            cookieManager.setCookie(loadUrl, "session-only=false")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initView() {
        loadUrl = intent.getStringExtra("targetUri")
        btnBack = findViewById(R.id.btn_back)
        webView = findViewById(R.id.video_play_webView)
        playPreView = findViewById(R.id.video_play_preView)
        progressBar = findViewById(R.id.progressbar)
        btnBack.setOnClickListener(this)
        statusView = findViewById(R.id.page_status)
        if (NetworkUtils.isNetworkAvailable(this)) {
            webView.webViewClient = webViewClient
            webView.webChromeClient = webChromeClient
            webView.settings.javaScriptEnabled = true
            webView.settings.setSupportZoom(false)
            webView.settings.builtInZoomControls = true
            webView.settings.domStorageEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Lets the page start media without a tap; the setting exists from API 17, hence
                // the version check.
                webView.settings.mediaPlaybackRequiresUserGesture = false
            }
            // Drops any JavaScript interface registered under this name before the page loads.
            webView.removeJavascriptInterface("searchBoxJavaBridge_")
            loadPage()
        } else {
            // Without a network the page is never loaded; only the status view and a dark close
            // icon remain.
            btnBack.setImageResource(R.drawable.ic_close_video_play_black)
            statusView.visibility = View.VISIBLE
            statusView.setMode(BuyerPageEmptyView.Status.NoInternetNoButton)
            progressBar.visibility = View.GONE
            playPreView.visibility = View.GONE
            webView.visibility = View.GONE

        }

    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_back) {
            webView.stopLoading()
            finish()
        }
    }

    /**
     * Black backdrop for full-screen video; onTouchEvent returns true, so touches that reach it
     * are consumed and none pass to views beneath.
     */
    class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        init {
            this.setBackgroundColor(ctx.resources.getColor(android.R.color.black))
        }

        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window flags are set before setContentView; on API 16 to 18 the decor view also hides
        // navigation, and from API 19 the IMMERSIVE flag is added.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            val v = this.window.decorView
            v.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
            decorView.systemUiVisibility = uiOptions
        }
        setContentView(R.layout.activity_video_play)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is stopped and destroyed after super.onDestroy; nulling the fields drops
        // references to the full-screen views.
        webView.stopLoading()
        webView.destroy()
        fullscreenContainer = null
        customView = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is always consumed and routed to back(); every other key returns false without
        // reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
            return true
        }
        return false
    }

    /**
     * Order matters: an open full-screen video closes first, then WebView history is walked, and
     * only with no history left is the cache cleared and the activity finished.
     */
    private fun back() {
        if (customView != null) {
            hideCustomView()
        } else if (webView.canGoBack()) {
            webView.goBack()
        } else {
            webViewClearCache()
            finish()
        }
    }

    internal fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        // A second request while one view is shown is refused by telling the new callback at once
        // that its view was hidden.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        val decor = window.decorView as FrameLayout
        fullscreenContainer = FullscreenHolder(this)
        fullscreenContainer?.addView(view, coverScreenParams)
        decor.addView(fullscreenContainer, coverScreenParams)
        customView = view
        // Hiding the status bar here keeps it out of the way while the video covers the screen.
        setStatusBarVisibility(false)
        customViewCallback = callback
    }

    internal fun hideCustomView() {
        if (customView == null) {
            return
        }
        setStatusBarVisibility(true)
        val decor = window.decorView as FrameLayout
        decor.removeView(fullscreenContainer)
        fullscreenContainer = null
        customView = null
        // The callback runs after the container is removed, letting the WebView take back its
        // inline player.
        customViewCallback?.onCustomViewHidden()
        webView.visibility = View.VISIBLE
    }

    private fun loadPage() {
        setCookie(loadUrl)
        webView.loadUrl(loadUrl)
    }

    private fun webViewClearCache() {
        webView.clearHistory()
        webView.clearCache(true)
    }

    private fun setStatusBarVisibility(visible: Boolean) {
        // setFlags with mask FLAG_FULLSCREEN: passing 0 clears the flag and shows the status bar,
        // passing the flag sets it and hides the bar.
        val flag = if (visible) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
