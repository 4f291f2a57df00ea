/*
 * Adapts ApiCallback's result hooks to optional lambdas given at construction, so a caller
 * supplies only the outcomes it cares about. Each override checks the ContextHolder first: with a
 * null holder every hook runs, otherwise only while hasContext() is true. Retryable, account, data
 * and HTTP errors each have their own lambda, and when that lambda is absent they pass through
 * onErrorCode, which ends in onFailure. The context property prefers the holder's context, then
 * contextProvider.
 */
package com.britevik.httpclient.callback

import android.content.Context

import com.britevik.common.context.ContextHolder
import com.britevik.httpclient.HttpException
import com.britevik.httpclient.modle.HttpResponseCodeDefine

// Callbacks run only while the owner still has a context; unhandled errors fall back to onErrorCode.
abstract class HttpCallback<T> @JvmOverloads constructor(
        private val lifecycleOwner: ContextHolder?,
        private var onSuccess: ((t: T) -> Unit)? = null,
        private var onFailure: ((errCode: String, errMsg: String?) -> Unit)? = null,
        private var onCodeError: ((code: String, errMsg: String?) -> Unit)? = null,
        private var onError: ((code: String, errMsg: String?) -> Unit)? = null,
        private var onHttpException: ((code: HttpException, errMsg: String?) -> Unit)? = null,
        private var onNetworkError: ((code: String, errMsg: String?) -> Unit)? = null,
        private var onProgress: ((status: String, progress: Long, total: Long) -> Unit)? = { _, _, _ -> },
        private var contextProvider: (() -> Context)? = null)
    : ApiCallback<T>() {
    override fun onSuccess(data: T) {
        if (null == lifecycleOwner || lifecycleOwner.hasContext()) {
            onSuccess?.invoke(data)
        }
    }

    override fun onRetryableError(errorCode: String, errMsg: String?) {
        if (null == lifecycleOwner || lifecycleOwner.hasContext()) {
            onError?.invoke(errorCode, errMsg)

            // The fallback fires only when no onError lambda was supplied, so a supplied lambda
            // that does nothing still keeps onFailure from running.
            if (null == onError) {
                onErrorCode(errorCode, errMsg)
            }
        }
    }

    // Fallbacks call this override, which checks the context again before invoking onFailure.
    override fun onErrorCode(errorCode: String, errMsg: String?) {
        if (null == lifecycleOwner || lifecycleOwner.hasContext()) {
            onFailure?.invoke(errorCode, errMsg)
        }
    }

    override fun onAccountError(errorCode: String, errMsg: String?) {
        if (null == lifecycleOwner || lifecycleOwner.hasContext()) {
            onCodeError?.invoke(errorCode, errMsg)

            if (null == onCodeError) {
                onErrorCode(errorCode, errMsg)
            }
        }
    }

    override fun onDataError(errorCode: String, errMsg: String?) {
        if (null == lifecycleOwner || lifecycleOwner.hasContext()) {
            onNetworkError?.invoke(errorCode, errMsg)

            if (null == onNetworkError) {
                onErrorCode(errorCode, errMsg)
            }
        }
    }

    override fun onHttpError(httpException: HttpException, errMsg: String?) {
        if (null == lifecycleOwner || lifecycleOwner.hasContext()) {
            onHttpException?.invoke(httpException, errMsg)

            // The HttpException is not passed on by the fallback: onFailure gets the string form
            // of UNKNOWN as its code, plus the original message.
            if (null == onHttpException) {
                onErrorCode(HttpResponseCodeDefine.UNKNOWN.toString(), errMsg)
            }
        }
    }

    override fun onProgress(keyCode: String, progress: Long, total: Long) {
        if (null == lifecycleOwner || lifecycleOwner.hasContext()) {
            // The constructor default is a no-op lambda, so this is skipped only when null was
            // passed explicitly.
            onProgress?.invoke(keyCode, progress, total)
        }
    }

    override val context: Context?
        get() {
            // The holder's getContext() returns an object whose own getContext() is the Android
            // Context, and a null at either step falls through to the provider.
            lifecycleOwner?.getContext()?.getContext()?.let {
                return it
            }

            // Null when neither the holder nor a provider yields a context.
            return contextProvider?.invoke()
        }
}
