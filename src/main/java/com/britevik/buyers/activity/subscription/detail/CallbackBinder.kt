package com.britevik.buyers.activity.subscription.detail

import com.britevik.components.api.DelegatingResponseListener

/**
 * Provides the subscription detail page with the data loading callbacks.
 */
internal class CallbackBinder(internal val presenter: SubscriptionDetailPresenter) : (DelegatingResponseListener) -> Unit {

    /**
     * Both handlers reach the presenter through this binder, so results update that presenter's
     * view.
     */
    override fun invoke(listener: DelegatingResponseListener) {
        listener.setDataListener(ProductsLoadedHandler(this))
        listener.setErrorListener(LoadFailedHandler(this))
    }
}
