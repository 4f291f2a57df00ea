/*
 * Reads the whole response body and parses its JSON into the callback's declared type, then emits
 * that single value; it never calls onComplete.
 */
package com.britevik.httpclient.callback

import com.alibaba.fastjson.JSON
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.ResponseBody

internal class ResponseParser<T>(private val callback: ApiCallback<T>?, private val body: Any?) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        if (body is ResponseBody && callback != null) {
            val type = RequestExecutor.extractType(callback)
            // Throwing is how failure is signalled: RxJava routes the exception to
            // ResponseObserver.onError, which reports a data error.
            val parsed = JSON.parseObject<Any>(body.bytes(), type) ?: throw ClassCastException("Response parse to Obj failed,check it")
            emitter.onNext((parsed as T)!!)
        } else {
            throw ClassCastException("Response is not JSONObject,check it")
        }
    }
}
