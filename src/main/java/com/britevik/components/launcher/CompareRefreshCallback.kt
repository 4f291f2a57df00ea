/*
 * Applies a compare-state refresh from the server to CompareConfig's flag and count, then reports
 * the count.
 */
package com.britevik.components.launcher

import com.britevik.components.module.comparetable.ChangeCompareResponse
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.modle.HttpResponseCodeDefine

class CompareRefreshCallback(private val callback: (Int) -> Unit = EmptyIntAction) : HttpCallback(){
    override fun onFailure(code: String?, message: String?) {
        super.onFailure(code, message)
    }

    override fun onError(message: String?) {
        onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), message)
    }

    override fun onSuccess(result: Any?) {
        val response = result as? ChangeCompareResponse
        response?.content?.let {
            // A missing flag is stored as "0".
            CompareConfig.setCompareFlag(it.compareFlag ?: "0")
            try {
                // A missing count is stored as 0, while a non-numeric count throws and leaves the
                // old value.
                val cacheCompareCount = it.compareCount?.toInt()
                CompareConfig.setCompareCount(cacheCompareCount ?: 0)
            } catch (e: Exception) {
            }

            // The count is read back from CompareConfig, so after a parse failure the listener
            // sees the previous count. Nothing runs if the result is not a ChangeCompareResponse
            // or has no content.
            callback(CompareConfig.getCompareCount())
        }

    }
}
