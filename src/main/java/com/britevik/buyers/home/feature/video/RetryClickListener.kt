/*
 * Button handler for the empty view's no-connection state; it asks the fragment's view model to
 * refresh.
 */
package com.britevik.buyers.home.feature.video

import com.britevik.widget.common.view.BuyerPageEmptyView

internal class RetryClickListener(val observer: ViewStateObserver) : BuyerPageEmptyView.OnButtonClickListener {
    override fun onButtonClick() {
        VideoListFragment.getViewModel(observer.fragment).refresh()
    }
}
