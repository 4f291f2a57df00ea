/*
 * Sends tracking events through ActionManager with the last login name from SharedPrefs and a
 * TrackingEvent holding device, company and operator ids plus optional params. Events arrive in
 * three forms: a ready map (trackEvent), an ActionAnalysis whose non-empty fields become params
 * under the fixed event "9999", or alternating key, value strings that requestFromPairs turns into
 * a map. reportEvent and the map form use ActionManager.report, and sendEvent uses
 * ActionManager.track. Every one-line alias routes to reportEvent. pauseTracking, flush and
 * startSession forward to ActionManager's pause, flush and start.
 */
package com.britevik.widget.common.analytics

import android.text.TextUtils
import com.britevik.business.action.ActionManager
import com.britevik.business.action.TrackingEvent
import com.britevik.business.report.AnalyticsReporter
import com.britevik.common.SharedPrefs
import com.britevik.common.log.MobileUtils
import com.britevik.widget.common.module.ActionAnalysis

/**
 * Description: 埋点上报类
 */
object AnalyticsTracker : AnalyticsReporter {

    /** Callers reach the object as `instance` and, from Java, as `Companion`. */
    @JvmField
    val instance = this

    @JvmField
    val Companion = this

    /**
     * Analytics is one more alias for the same object.
     */
    @JvmField
    val Analytics = this

    fun pauseTracking() {
        ActionManager.getInstance().pause()
    }

    fun flush() {
        ActionManager.getInstance().flush()
    }

    fun startSession() {
        ActionManager.getInstance().start()
    }


    fun trackEvent(eventName: String, params: HashMap<String, String>?) {
        // The login name is read again on each call, so a changed login shows up on the next
        // event.
        val lastLoginAccount = SharedPrefs.getInstance().getString("lastLoginName", "")
        ActionManager.getInstance().report(eventName, lastLoginAccount, buildRequest(params))
    }

    fun trackAction(actionAnalysis: ActionAnalysis) {
        // Only non-empty fields are copied, so an unset field leaves its key out instead of
        // sending an empty value.
        val params = hashMapOf<String, String>()
        if (!TextUtils.isEmpty(actionAnalysis.page)) {
            params["page"] = actionAnalysis.page
        }
        if (!TextUtils.isEmpty(actionAnalysis.from)) {
            params["from"] = actionAnalysis.from
        }
        if (!TextUtils.isEmpty(actionAnalysis.type)) {
            params["type"] = actionAnalysis.type
        }
        if (!TextUtils.isEmpty(actionAnalysis.location)) {
            params["location"] = actionAnalysis.location
        }
        if (!TextUtils.isEmpty(actionAnalysis.target)) {
            params["target"] = actionAnalysis.target
        }
        if (!TextUtils.isEmpty(actionAnalysis.result)) {
            params["result"] = actionAnalysis.result
        }

        // Every ActionAnalysis record shares the event name "9999", and only its params set one
        // record apart from another.
        trackEvent("9999", params)
    }

    override fun reportEvent(eventName: String, vararg params: String) {
        val lastLoginAccount = SharedPrefs.getInstance().getString("lastLoginName", "")
        ActionManager.getInstance().report(eventName, lastLoginAccount, requestFromPairs(*params))
    }

    /**
     * Builds the same request as reportEvent but hands it to ActionManager.track instead of
     * report.
     */
    override fun sendEvent(eventName: String, vararg params: String) {
        val lastLoginAccount = SharedPrefs.getInstance().getString("lastLoginName", "")
        ActionManager.getInstance().track(eventName, lastLoginAccount, requestFromPairs(*params))
    }

    // The names callers use for one event with its key, value pairs, and for a page view (an event
    // named by the page).
    fun trackEvent(eventName: String, vararg params: String) = reportEvent(eventName, *params)
    fun buildRequestFromPairs(eventName: String, vararg params: String) = reportEvent(eventName, *params)
    fun track(eventName: String, vararg params: String) = reportEvent(eventName, *params)
    fun onEvent(eventName: String, vararg params: String) = reportEvent(eventName, *params)
    fun logEvent(eventName: String, vararg params: String) = reportEvent(eventName, *params)
    fun trackClick(eventName: String, vararg params: String) = reportEvent(eventName, *params)
    fun recordButtonClicked(eventName: String, vararg params: String) = reportEvent(eventName, *params)
    fun trackEventWithParams(eventName: String, vararg params: String) = reportEvent(eventName, *params)
    fun trackEventPairs(eventName: String, vararg params: String) = reportEvent(eventName, *params)
    fun trackEventFromPairs(eventName: String, vararg params: String) = reportEvent(eventName, *params)
    fun trackEventWithValues(eventName: String, vararg params: String) = reportEvent(eventName, *params)
    fun trackEventWithValue(eventName: String, vararg params: String) = reportEvent(eventName, *params)
    fun trackEventWithParam(eventName: String, vararg params: String) = reportEvent(eventName, *params)
    /**
     * Page aliases send the page id as the event name with no params, so the request carries only
     * the ids set by buildRequest.
     */
    fun trackPage(pageId: String) = reportEvent(pageId)
    fun logPageView(pageId: String) = reportEvent(pageId)
    fun trackPageEvent(pageId: String) = reportEvent(pageId)
    fun trackPageResume(pageId: String) = reportEvent(pageId)
    fun trackPageView(pageId: String) = reportEvent(pageId)
    fun trackView(pageId: String) = reportEvent(pageId)
    fun recordPageView(pageId: String) = reportEvent(pageId)
    fun trackPageStart(pageId: String) = reportEvent(pageId)
    fun onPageResume(pageId: String) = reportEvent(pageId)

    private fun requestFromPairs(vararg keyValuePairs: String): TrackingEvent {
        // An empty or odd-length list drops all params instead of guessing the pairing: ("a", "1",
        // "b") gives a request with no params.
        return if (keyValuePairs.isEmpty() || keyValuePairs.size % 2 != 0) {
            buildRequest(null)
        } else {
            // The capacity is one entry per pair. A repeated key keeps its last value, so ("a",
            // "1", "a", "2") sends a=2.
            val params = HashMap<String, String>(keyValuePairs.size / 2).apply {
                var i = 0
                while (i < keyValuePairs.size) {
                    this[keyValuePairs[i]] = keyValuePairs[i + 1]
                    i += 2
                }
            }
            buildRequest(params)
        }
    }

    private fun buildRequest(params: HashMap<String, String>?): TrackingEvent {
        val request = TrackingEvent()
        request.deviceId = MobileUtils.getDeviceId()
        // The company and operator ids are set only when the matching info object exists in
        // UserSession.
        if (UserSession.getCompanyInfo() != null) {
            request.companyId = UserSession.getCompanyId()
        }
        if (UserSession.getUserInfo() != null) {
            request.operationId = UserSession.getOperatorId()
        }
        // A null or empty map leaves request.params unset rather than attaching an empty map.
        if ((params?.size ?: 0) > 0) {
            request.params = params
        }
        return request

    }
}
