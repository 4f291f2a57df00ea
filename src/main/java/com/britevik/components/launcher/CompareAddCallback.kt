/*
 * Handles the server reply to adding a product to the compare list, with errors routed to
 * onFailure under the UNKNOWN code.
 */
package com.britevik.components.launcher

import com.britevik.components.module.comparetable.ChangeCompareResponse
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.modle.HttpResponseCodeDefine

class CompareAddCallback(private val productId: String?, private val callback: CompareConfig.CompareCallback?) : HttpCallback(){
    override fun onFailure(code: String?, message: String?) {
        super.onFailure(code, message)
    }

    override fun onError(message: String?) {
        onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), message)
    }

    override fun onSuccess(result: Any?) {
        // The id is recorded before the response is read, so it is added even when the body cannot
        // be parsed.
        com.britevik.components.launcher.CompareConfig.getCompareProductIds().add(productId)

        // A non-numeric count makes toInt throw, and the exception is swallowed. The cached count
        // then stays unchanged, and onCompareChanged still runs.
        try {
            val response = result as? ChangeCompareResponse
            val content = response?.content
            val cacheCompareCount = content?.compareCount?.toInt()
            if (cacheCompareCount != null) {
                CompareConfig.setCompareCount(cacheCompareCount)
            }
        } catch (e: Exception) {
        }

        callback?.onCompareChanged()
    }
}
