package com.britevik.httpclient.callback

import com.britevik.httpclient.call.HttpCall
import com.britevik.httpclient.call.HttpCallback
import com.britevik.httpclient.call.HttpResponse2

/**
 * Async results always take the non-strict path, so parsing runs through ResponseParser and
 * ResponseObserver.
 */
internal class CallResultListener<T, K>(private val callback: ApiCallback<K>?) : HttpCallback<T> {

    override fun onResponse(call: HttpCall<T>, response: HttpResponse2<T>) {
        RequestExecutor.dispatchResponse(response, callback, false)
    }

    override fun onFailure(call: HttpCall<T>, throwable: Throwable) {
        RequestExecutor.handleEnqueueFailure(throwable, callback)
    }
}
