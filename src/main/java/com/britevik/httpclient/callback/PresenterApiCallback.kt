/*
 * Callback tied to a ContextHolder. Each outcome is forwarded only while hasContext() is true and
 * is otherwise silently dropped, so results that arrive after the holder loses its context do
 * nothing. Success goes to the abstract handleSuccess, and each error kind goes to an open
 * fallback that by default calls onErrorCode, which is empty here.
 */
package com.britevik.httpclient.callback

import android.content.Context
import com.britevik.common.context.ContextHolder
import com.britevik.httpclient.HttpException

abstract class PresenterApiCallback<T>(private val mvpPresenter: ContextHolder) : ApiCallback<T>() {

    /**
     * Resolved through the holder on every read, so it can become null later; a null value makes
     * RequestExecutor use the config context for messages.
     */
    override val context: Context?
        get() = mvpPresenter.getContext()?.getContext()

    override fun onProgress(keyCode: String, current: Long, total: Long) {}

    override fun onSuccess(data: T) {
        if (mvpPresenter.hasContext()) {
            handleSuccess(data)
        }
    }

    override fun onAccountError(errorCode: String, message: String?) {
        if (mvpPresenter.hasContext()) {
            onErrorCodeFallback(errorCode, message)
        }
    }

    override fun onRetryableError(errorCode: String, message: String?) {
        if (mvpPresenter.hasContext()) {
            onRetryableFallback(errorCode, message)
        }
    }

    override fun onHttpError(httpException: HttpException, message: String?) {
        if (mvpPresenter.hasContext()) {
            onHttpErrorDetail(httpException, message)
        }
    }

    override fun onDataError(errorCode: String, message: String?) {
        if (mvpPresenter.hasContext()) {
            onDataFallback(errorCode, message)
        }
    }

    abstract fun handleSuccess(data: T)

    open fun onHttpErrorDetail(httpException: HttpException, message: String?) {
        // The exception's toString() becomes the error code string passed to onErrorCode.
        onErrorCode(httpException.toString(), message)
    }

    open fun onErrorCodeFallback(errorCode: String, message: String?) {
        onErrorCode(errorCode, message)
    }

    open fun onRetryableFallback(errorCode: String, message: String?) {
        onErrorCode(errorCode, message)
    }

    open fun onDataFallback(errorCode: String, message: String?) {
        onErrorCode(errorCode, message)
    }

    override fun onErrorCode(errorCode: String, message: String?) {
    }
}
