package com.britevik.buyers.activity.subscription.my

import com.britevik.components.api.DelegatingResponseListener

internal class ListBindingBlockOne(
        private val onSuccess: (Any?) -> Unit,
        private val onError: (String?, String?) -> Unit
) : (DelegatingResponseListener) -> Unit {
    /**
     * Registers the handlers for both outcomes of the add-word request.
     */
    override fun invoke(receiver: DelegatingResponseListener) {
        receiver.setDataListener(onSuccess)
        receiver.setErrorListener(onError)
    }
}
