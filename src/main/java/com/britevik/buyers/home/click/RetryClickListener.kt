/*
 * On the error-state button, asks the view model to refresh instead of retry.
 */
package com.britevik.buyers.home.click

import com.britevik.widget.common.view.BuyerPageEmptyView

class RetryClickListener(private val observer: LoadingStateObserver) : BuyerPageEmptyView.OnButtonClickListener {
    override fun onButtonClick() {
        observer.fragment.viewModel.refresh()
    }
}
