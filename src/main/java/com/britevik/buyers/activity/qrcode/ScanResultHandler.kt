/*
 * Handles scanner results for a Fragment: it decides which URLs it accepts and records a
 * SensorsTracker event for every result kind. URL, raw and param results also send an analytics
 * request. Accepted URLs open in WebViewActivity, raw text opens QRCodeResultActivity for a
 * result, and sign and empty results are only tracked.
 */
package com.britevik.buyers.activity.qrcode

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import com.google.zxing.m.ResultCallBack
import com.britevik.buyers.activity.tm.module.WebViewType
import com.britevik.components.action.SensorsTracker
import com.britevik.components.view.webview.WebViewActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import java.util.Locale

class ScanResultHandler : ResultCallBack<Fragment> {

    override fun canHandle(url: String): Boolean {
        val trimmed = url.trim()
        val parsed = Uri.parse(trimmed)
        val uri = if ("http".equals(parsed.scheme, true) || "https".equals(parsed.scheme, true)) parsed else Uri.parse("http://$trimmed")
        val host = uri.host?.toLowerCase(Locale.ROOT) ?: return false
        return host.endsWith(".made-in-china.com")
    }

    override fun onUrlResult(context: Fragment, url: String, request: Int?) {
        SensorsTracker.trackScanResult("\u666e\u901a\u626b\u7801", true, "")
        // The third pair value is "1" here and in onParamResult, and "2" for raw results.
        AnalyticsTracker.instance.buildRequestFromPairs("290001",
                "T0057",
                "1",
                "T0064",
                url)
        val intent = Intent(context.activity, WebViewActivity::class.java).apply {
            putExtra("targetUri", url)
            putExtra("targetType", WebViewType.getValue(WebViewType.Discovery))
        }
        context.startActivity(intent)
    }

    override fun onRawResult(context: Fragment, content: String, request: Int?) {
        SensorsTracker.trackScanResult("\u666e\u901a\u626b\u7801", true, "")
        AnalyticsTracker.instance.buildRequestFromPairs("290001",
                "T0057",
                "2",
                "T0064",
                content)
        // With no request code, the result screen is not opened and only the tracking above runs.
        request?.let {
            context.startActivityForResult(Intent(context.activity, QRCodeResultActivity::class.java)
                    .apply {
                        putExtra("qrCodeContent", content)
                    }, request)
        }
    }

    /**
     * Only records the scan event, under a different label from the other handlers.
     */
    override fun onSignResult(context: Fragment, activityId: String, topicName: String, request: Int?) {
        SensorsTracker.trackScanResult("\u626b\u7801\u767b\u5f55", true, "")
    }

    override fun onParamResult(context: Fragment, action: String, paramContent: String, request: Int?) {
        SensorsTracker.trackScanResult("\u666e\u901a\u626b\u7801", true, "")
        AnalyticsTracker.instance.buildRequestFromPairs("290001",
                "T0057",
                "1",
                "T0064",
                paramContent)

    }

    /**
     * The only handler that tracks with a false success flag.
     */
    override fun onEmptyResult(extra: Bundle?) {
        SensorsTracker.trackScanResult("\u666e\u901a\u626b\u7801", false, "")
    }

}
