/*
 * Adapts a Retrofit asynchronous Callback to an ApiCallback. Responses take the non-strict
 * dispatch path, and transport failures go through the shared failure mapping in RequestExecutor.
 */
package com.britevik.httpclient.callback

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CallResultListener<T, K>(private val callback: ApiCallback<K>?) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        RequestExecutor.dispatchResponse(response, callback, false)
    }

    override fun onFailure(call: Call<T>, throwable: Throwable) {
        RequestExecutor.handleEnqueueFailure(throwable, callback)
    }
}
