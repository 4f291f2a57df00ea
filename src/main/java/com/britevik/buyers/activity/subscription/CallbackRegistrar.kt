/*
 * When called with a response listener, such as the one set up for the request in loadData,
 * attaches the success and error handlers; each handler reaches the presenter through this
 * registrar.
 */
package com.britevik.buyers.activity.subscription

import com.britevik.components.api.DelegatingResponseListener

internal class CallbackRegistrar(val presenter: SubscriptionPresenter) : (DelegatingResponseListener) -> Unit {
    override fun invoke(listener: DelegatingResponseListener) {
        listener.setDataListener(MessageSuccessHandler(this))
        listener.setErrorListener(MessageErrorHandler(this))
    }
}
