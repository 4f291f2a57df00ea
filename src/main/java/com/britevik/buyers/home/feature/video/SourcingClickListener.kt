/*
 * Button handler for the empty view's no-results state; it routes from the fragment's activity to
 * the screen registered as PostSourcingRequestActivity.
 */
package com.britevik.buyers.home.feature.video

import com.britevik.router.Router
import com.britevik.widget.common.view.BuyerPageEmptyView

internal class SourcingClickListener(val observer: ViewStateObserver) : BuyerPageEmptyView.OnButtonClickListener {
    override fun onButtonClick() {
        Router.getInstance().build("PostSourcingRequestActivity").navigate(observer.fragment.activity)
    }
}
