/*
 * Receives the parsed value on the main thread and hands it to the callback. A BaseResponse is
 * routed by its code through dispatchCode, and any other value goes straight to onSuccess.
 */
package com.britevik.httpclient.callback

import com.britevik.common.log.Logger2
import com.britevik.httpclient.modle.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal class ResponseObserver<K>(private val callback: ApiCallback<K>?) : Observer<Any?> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onError(e: Throwable) {
        // Read or parse failures, including a null callback or a body that is not a ResponseBody,
        // become a data error.
        RequestExecutor.handleRequestDataError(callback)
        Logger2.logThrowable("=====MicHttpClient=====", "Custom transition response failed", e)
    }

    override fun onNext(data: Any) {
        if (data is BaseResponse) {
            val dataResponse = data
            val code = dataResponse.code
            val err = dataResponse.err
            RequestExecutor.dispatchCode(code, err, data as K, callback)
        } else {
            callback?.onSuccess(data as K)
        }
    }

    override fun onComplete() {

    }

}
