/*
 * Turns Retrofit calls into ApiCallback events. A response with a successful status and a body is
 * parsed into the callback's declared type, either on the calling thread (strict) or on the RxJava
 * io scheduler with delivery on the Android main thread. A parsed BaseResponse is then routed by
 * its code to the success, account, retryable or data-error hooks. Transport failures are mapped
 * by exception class name to onHttpError with a localized message.
 */
package com.britevik.httpclient.callback

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.britevik.common.log.Logger2
import com.britevik.httpclient.HttpException
import com.britevik.httpclient.MicHttpClientConfig
import com.britevik.httpclient.R
import retrofit2.Call
import retrofit2.Response
import com.britevik.httpclient.modle.BaseResponse
import com.britevik.httpclient.modle.HttpResponseCodeDefine
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.lang.reflect.ParameterizedType

object RequestExecutor {

    private const val TAG = "=====MicHttpClient====="


    /**
     * Blocks the current thread for the request, then parses on the io scheduler; an exception
     * from execute or from dispatch is reported as an HTTP failure and logged.
     */
    @JvmStatic
    fun <T, K> executeSync(call: Call<T>, callback: ApiCallback<K>?) {
        try {
            val response = call.execute()
            dispatchResponse(response, callback, false)
        } catch (e: Exception) {
            handleEnqueueFailure(e, callback)
            Logger2.logThrowable(TAG, "Sync execute response failed", e.fillInStackTrace())
        }

    }

    /**
     * Strict variant: parsing and every callback run on the calling thread, so an exception thrown
     * inside a callback also lands in the catch and triggers onHttpError as well.
     */
    @JvmStatic
    fun <T, K> executeSyncParsed(call: Call<T>, callback: ApiCallback<K>?) {
        try {
            val response = call.execute()
            dispatchResponse(response, callback, true)
        } catch (e: Exception) {
            handleEnqueueFailure(e, callback)
            Logger2.logThrowable(TAG, "Sync execute response failed", e.fillInStackTrace())
        }

    }

    @JvmStatic
    fun <T, K> enqueue(call: Call<T>, callback: ApiCallback<K>?) {
        call.enqueue(CallResultListener(callback))
    }

    // The target type is the first type argument of the callback's direct superclass
    internal fun extractType(callback: Any): Class<*> {
        val superClass = callback.javaClass.genericSuperclass
        // Requires the callback's class to extend a generic class directly with a plain class
        // argument: an anonymous DefaultApiCallback<Foo> yields Foo. A non-parameterized
        // superclass, or an argument such as List<Foo>, makes a cast throw.
        return (superClass as ParameterizedType).actualTypeArguments[0] as Class<*>
    }

    internal fun <T> handleRequestDataError(callback: ApiCallback<T>?) {
        // Always reports the UNKNOWN code, with the message resolved from the callback's context
        // or the config context.
        callback?.onDataError(HttpResponseCodeDefine.UNKNOWN.toString(), getStringResource(callback.context, R.string.request_data_exception))
    }

    internal fun <T> handleEnqueueFailure(throwable: Throwable, callback: ApiCallback<T>?) {
        Logger2.logMessage("------------onEnqueueFailure------------------", throwable.toString())
        // The match is by simple class name only. Names missing from HttpException count as
        // UnknownError and get the generic data-exception message.
        val error = HttpException.fromName(throwable::class.java.simpleName)
        if (error != null) {
            // Connection, host and explicit UnknownError matches get the no-internet message;
            // socket errors get the timeout message; InterruptedException gets the interruption
            // message. Any other matched kind falls through to the data-exception message below.
            when (error) {
                HttpException.ConnectException,
                HttpException.UnknownHostException,
                HttpException.UnknownError -> {
                    callback?.onHttpError(error, getStringResource(callback.context, R.string.request_no_internet))
                    return
                }
                HttpException.SocketTimeoutException,
                HttpException.SocketException -> {
                    callback?.onHttpError(error, getStringResource(callback.context, R.string.request_timeout))
                    return
                }
                HttpException.InterruptedException -> {
                    callback?.onHttpError(error, getStringResource(callback.context, R.string.request_service_interrupted))
                    return
                }
                else -> {
                }
            }
        }
        callback?.onHttpError(error ?: HttpException.UnknownError, getStringResource(callback.context, R.string.request_data_exception))
    }

    private fun matchesAnyCode(targetCode: String, vararg defines: HttpResponseCodeDefine): Boolean {
        var matches = false
        for (define in defines) {
            // Uses the non-short-circuit or, so every define is compared; an empty list yields
            // false.
            matches = matches or matchesCode(define, targetCode)
        }
        return matches
    }

    private fun matchesCode(define: HttpResponseCodeDefine, targetCode: String): Boolean {
        return HttpResponseCodeDefine.getValue(define) == targetCode
    }

    internal fun <T> dispatchCode(code: String, message: String?, data: T?, callback: ApiCallback<T>?) {
        when {
            // ACCOUNT_SERVER_PAUSE also counts as success; a matching code with null data is
            // reported as a data error instead.
            matchesAnyCode(code, HttpResponseCodeDefine.SC_OK, HttpResponseCodeDefine.ACCOUNT_SERVER_PAUSE) -> {
                if (data != null) {
                    callback?.onSuccess(data)
                } else {
                    callback?.onDataError(code, message)
                }
            }

            matchesAnyCode(
                code,
                HttpResponseCodeDefine.COOKIE_OVERTIME,
                HttpResponseCodeDefine.ACCOUNT_LOCK,
                HttpResponseCodeDefine.ACCOUNT_KICK_OUT,
                HttpResponseCodeDefine.ACCOUNT_ERROR,
                HttpResponseCodeDefine.ACCOUNT_UNBIND
            ) -> {
                // The broadcast goes out before the callback runs.
                sendAccountAnomalyBroadcast(code, message)
                callback?.onAccountError(code, message)
            }

            else -> {
                // Other codes are split by length: 2 or 3 characters go to onDataError and
                // anything else to onRetryableError. For example, "404" gives a data error, while
                // "5" or "10001" is retryable.
                val codeLength = code.length
                if (2 > codeLength || 3 < codeLength) {
                    callback?.onRetryableError(code, message)
                } else {
                    callback?.onDataError(code, message)
                }
            }
        }
    }

    private fun sendAccountAnomalyBroadcast(code: String, reLoginReason: String?) {
        // Sent only when an anomaly action is configured. The explicit component targets a
        // receiver class inside the app's own package, and the code and reason travel as extras.
        if (MicHttpClientConfig.getInstance().getAnomalyAction() != null) {
            val intent = Intent(MicHttpClientConfig.getInstance().getAnomalyAction())
            val packageName = MicHttpClientConfig.getInstance().getContext().packageName
            intent.component = ComponentName(packageName, "com.britevik.httpclient.AccountAnomalyReceiver")
            intent.putExtra("code", code)
            intent.putExtra("reLoginReason", reLoginReason)
            MicHttpClientConfig.getInstance().getContext().sendBroadcast(intent)
        }
    }

    private fun getStringResource(context: Context?, resId: Int): String? {
        return context?.getString(resId) ?: MicHttpClientConfig.getInstance().getContext().getString(resId)
    }

    private fun <T, K> dispatchBody(body: T, callback: ApiCallback<K>?, strict: Boolean) {
        if (strict) {
            // Strict mode needs a raw ResponseBody and a callback to learn the target type;
            // anything else, or a parse that yields null, is a data error.
            if (body is ResponseBody && callback != null) {
                val type = extractType(callback)
                val data = JSON.parseObject<Any>(body.bytes(), type)
                if (data != null) {
                    if (data is BaseResponse) {
                        val code = data.code
                        val err = data.err
                        dispatchCode(code, err, data as K, callback)
                    } else {
                        callback.onSuccess(data as K)
                    }
                } else {
                    handleRequestDataError(callback)
                }

            } else {
                handleRequestDataError(callback)
            }
        } else {
            // ResponseParser runs on an io thread, and ResponseObserver receives the value or the
            // error on the main thread.
            Observable.create(ResponseParser(callback, body))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResponseObserver(callback))
        }
    }

    internal fun <T, K> dispatchResponse(response: Response<out T>, callback: ApiCallback<K>?, strict: Boolean) {
        // A non-2xx status and an empty body both become a data error with the UNKNOWN code, so
        // the HTTP status itself is not passed on.
        if (response.isSuccessful && response.body() != null) {
            dispatchBody(response.body(), callback, strict)
        } else {
            handleRequestDataError(callback)
        }
    }
}
