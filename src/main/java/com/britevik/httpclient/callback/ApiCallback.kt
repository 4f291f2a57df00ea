/*
 * Receives the outcome of one HTTP request: RequestExecutor turns the response or failure into
 * onSuccess or one of the error hooks, and pairs each error with a display message.
 */
package com.britevik.httpclient.callback

import android.content.Context
import com.britevik.httpclient.HttpException

abstract class ApiCallback<T> {

    /**
     * Used to look up message strings; when null, RequestExecutor falls back to the context held
     * by MicHttpClientConfig.
     */
    abstract val context: Context?


    abstract fun onSuccess(data: T)

    abstract fun onProgress(keyCode: String, current: Long, total: Long)
    /**
     * 请求成功，但账号异常
     */
    abstract fun onAccountError(errorCode: String, message: String?)

    /**
     * 请求状态异常
     */
    abstract fun onRetryableError(errorCode: String, message: String?)

    /**
     * 请求网络异常
     *
     * @param httpException HttpException 枚举类型
     * @param message   错误信息
     */
    abstract fun onHttpError(httpException: HttpException, message: String?)

    /**
     * 请求数据异常
     */
    abstract fun onDataError(errorCode: String, message: String?)

    /**
     * 所有错误码
     */
    abstract fun onErrorCode(errorCode: String, message: String?)
}
