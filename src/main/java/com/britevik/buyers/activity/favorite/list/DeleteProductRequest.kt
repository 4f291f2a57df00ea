/*
 * Ties a delete-favorites HTTP callback to the DeleteProductsTask that issued it. It passes the
 * success and error handlers straight through to HttpCallback.
 */
package com.britevik.buyers.activity.favorite.list

import com.britevik.common.context.ContextHolder
import com.britevik.httpclient.callback.HttpCallback
import com.britevik.httpclient.modle.BaseResponse

internal class DeleteProductRequest(
        val owner: DeleteProductsTask,
        contextHolder: ContextHolder?,
        onSuccess: (BaseResponse) -> Unit,
        onError: (String, String?) -> Unit
) : HttpCallback<BaseResponse>(contextHolder, onSuccess, onError)
