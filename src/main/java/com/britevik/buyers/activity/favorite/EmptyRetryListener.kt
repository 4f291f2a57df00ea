/*
 * Retry button handler for the no-connection status view; it asks the view model to retry.
 */
package com.britevik.buyers.activity.favorite

import com.britevik.widget.common.view.BuyerPageEmptyView

class EmptyRetryListener(private val observer: LoadStateObserver<*>) : BuyerPageEmptyView.OnButtonClickListener {
    override fun onButtonClick() {
        observer.fragment.viewModel.retry()
    }
}
