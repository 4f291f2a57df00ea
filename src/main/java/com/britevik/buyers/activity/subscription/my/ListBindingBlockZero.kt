/*
 * Sets the callbacks of the delete-word request: data goes to RemoveWordHandler and errors to
 * ErrorToastHandler, each built with this block and so with its owner.
 */
package com.britevik.buyers.activity.subscription.my

import com.britevik.components.api.DelegatingResponseListener

/**
 * 删除订阅词请求的回调
 */
internal class ListBindingBlockZero(
        val owner: ConfirmDeleteListener
) : (DelegatingResponseListener) -> Unit {
    override fun invoke(callbacks: DelegatingResponseListener) {
        callbacks.setDataListener(RemoveWordHandler(this))
        callbacks.setErrorListener(ErrorToastHandler(this))
    }
}
