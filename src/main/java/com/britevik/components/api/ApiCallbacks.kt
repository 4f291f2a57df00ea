package com.britevik.components.api

/**
 * An HTTP callback made of lambdas: the raw text response, the parsed data, and the error (code,
 * message). A lambda left out keeps the listener's default.
 */
class ApiCallbacks<T>(
    response: ((String?) -> Unit)? = null,
    success: ((Any?) -> Unit)? = null,
    error: ((String?, String?) -> Unit)? = null,
) : DelegatingResponseListener() {

    init {
        response?.let { setSuccessListener(it) }
        success?.let { setDataListener(it) }
        error?.let { setErrorListener(it) }
    }

    companion object {
        private val EMPTY: (Any?) -> Unit = {}

        /**
         * The one shared no-op listener, so a listener can be compared with it.
         */
        fun <T> emptyListener(): (T) -> Unit = EMPTY
    }
}
