package com.britevik.buyers.activity.subscription.my

import com.britevik.components.request.RequestCallbacks

/**
 * 删除订阅词请求的回调
 */
internal class ListBindingBlockZero(
        val owner: ConfirmDeleteListener
) : (RequestCallbacks) -> Unit {
    /**
     * Registers handlers for both outcomes of the remove-word request, each receiving this block.
     */
    override fun invoke(callbacks: RequestCallbacks) {
        callbacks.onSuccess(RemoveWordHandler(this))
        callbacks.onFailure(ErrorToastHandler(this))
    }
}
