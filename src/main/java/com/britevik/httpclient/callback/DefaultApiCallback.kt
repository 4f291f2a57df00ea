/*
 * Base callback in which every error hook ends in onErrorCode, which does nothing here. A subclass
 * implements onSuccess and overrides onErrorCode to see failures.
 */
package com.britevik.httpclient.callback

import android.content.Context
import com.britevik.httpclient.HttpException
import com.britevik.httpclient.modle.HttpResponseCodeDefine

abstract class DefaultApiCallback<T> : ApiCallback<T>() {

    /**
     * A null context makes RequestExecutor look up messages through the config context.
     */
    override val context: Context?
        get() = null

    override fun onProgress(keyCode: String, current: Long, total: Long) {}

    /**
     * The HttpException kind is dropped, and only the UNKNOWN code string reaches onErrorCode.
     */
    override fun onHttpError(httpException: HttpException, message: String?) {
        onErrorCode(HttpResponseCodeDefine.UNKNOWN.toString(), message)
    }

    override fun onRetryableError(errorCode: String, message: String?) {
        onErrorCode(errorCode, message)
    }

    override fun onDataError(errorCode: String, message: String?) {
        onErrorCode(errorCode, message)
    }

    override fun onErrorCode(errorCode: String, message: String?) {

    }

    override fun onAccountError(errorCode: String, message: String?) {
        onErrorCode(errorCode, message)
    }
}
