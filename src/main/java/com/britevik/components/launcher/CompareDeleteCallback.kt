/*
 * Handles the server reply to removing a product from the compare list. On success it may toast,
 * drops productId from CompareConfig's collection, refreshes the cached count and notifies the
 * optional CompareCallback. Errors go to onFailure under the UNKNOWN code.
 */
package com.britevik.components.launcher

import android.content.Context
import com.britevik.common.log.ToastUtil
import com.britevik.components.R
import com.britevik.components.module.comparetable.ChangeCompareResponse
import com.britevik.components.view.comparetableview.CompareTableActivity
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.modle.HttpResponseCodeDefine

class CompareDeleteCallback(private val productId: String?, private val context: Context?, private val callback: CompareConfig.CompareCallback?) : HttpCallback(){
    override fun onFailure(code: String?, message: String?) {
        super.onFailure(code, message)
    }

    override fun onError(message: String?) {
        onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), message)
    }

    override fun onSuccess(result: Any?) {
        // The toast is skipped inside CompareTableActivity and when no context was given.
        if(context != null && context !is CompareTableActivity) {
            ToastUtil.showShortText(context, context.resources.getString(R.string.components_compare_products_delete_success))
        }
        // The id is removed before the response is read, so a malformed body still clears it
        // locally.
        CompareConfig.getCompareProductIds().remove(productId)

        // A missing or non-numeric count leaves the cached count as it was, because the parse
        // exception is swallowed.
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
