/*
 * Binds a given success handler and error handler to a DelegatingResponseListener, so that one
 * request's outcome reaches them.
 */
package com.britevik.buyers.activity.subscription.my

import com.britevik.components.api.DelegatingResponseListener

internal class ListBindingBlockTwo(
        private val finishSelfHandler: (Any?) -> Unit,
        private val errorIgnorer: (String?, String?) -> Unit
) : (DelegatingResponseListener) -> Unit {
    /**
     * Registers the handlers for both outcomes of the update-word request.
     */
    override fun invoke(receiver: DelegatingResponseListener) {
        // Success data goes to the first handler, and the error code and message go to the second.
        receiver.setDataListener(finishSelfHandler)
        receiver.setErrorListener(errorIgnorer)
    }
}
