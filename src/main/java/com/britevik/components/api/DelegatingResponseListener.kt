/*
 * Adapts HttpCallback to lambda listeners: callers install lambdas through the setters, and each
 * override forwards to whichever lambda is current. A listener set after a request starts still
 * receives the later callbacks. Unset listeners default to shared no-op objects.
 */
package com.britevik.components.api

import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.modle.HttpResponseCodeDefine

/**
 * HttpCallback that forwards string responses, data responses, errors and progress to settable lambdas.
 * A string response arriving while no string listener is set is reported as an UNKNOWN error.
 */
open class DelegatingResponseListener : HttpCallback() {
    /**
     * Each field starts as a no-op, so the overrides can invoke it without null checks.
     */
    private var successListener: (String?) -> Unit = ApiCallbacks.emptyListener()
    private var dataListener: (Any?) -> Unit = ApiCallbacks.emptyListener()
    private var errorListener: (String?, String?) -> Unit = NoOpStringPairCallback
    private var progressListener: (String?, Long, Long) -> Unit = NoOpStringLongLongCallback

    override fun onResponse(response: String?) {
        successListener.invoke(response)
        // This check runs after the listener and compares with == to what
        // ApiCallbacks.emptyListener returns. The fallback goes through onFailure, so
        // errorListener receives it.
        if (successListener == ApiCallbacks.emptyListener<String?>()) {
            onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), response)
        }
    }

    override fun onSuccess(data: Any?) {
        dataListener.invoke(data)
    }

    override fun onFailure(code: String?, message: String?) {
        // The base class handles the failure before errorListener runs, the same order onProgress
        // uses.
        super.onFailure(code, message)
        errorListener.invoke(code, message)
    }

    fun setDataListener(listener: (Any?) -> Unit) {
        dataListener = listener
    }

    fun setSuccessListener(listener: (String?) -> Unit) {
        successListener = listener
    }

    fun setErrorListener(listener: (String?, String?) -> Unit) {
        errorListener = listener
    }

    override fun onProgress(
        code: String?,
        loaded: Long,
        total: Long,
    ) {
        super.onProgress(code, loaded, total)
        progressListener.invoke(code, loaded, total)
    }

    fun setProgressListener(listener: (String?, Long, Long) -> Unit) {
        progressListener = listener
    }
}
