package com.britevik.buyers.activity.favorite.adapter

import com.britevik.common.context.ContextHolder
import com.britevik.httpclient.callback.HttpCallback
import com.britevik.httpclient.modle.BaseResponse

/**
 * 说明： 删除网络请求的回调
 */
class DeleteRequestCallback(
        private val listener: DeleteConfirmListener,
        contextHolder: ContextHolder?,
        onSuccess: (BaseResponse) -> Unit,
        onError: (String, String?) -> Unit
) : HttpCallback<BaseResponse>(contextHolder, onSuccess, onError)
