/*
 * On the empty-state button, opens the sourcing request screen from the activity of the observer's
 * fragment.
 */
package com.britevik.buyers.home.click

import com.britevik.router.Router
import com.britevik.widget.common.view.BuyerPageEmptyView

class PostSourcingClickListener(private val observer: LoadingStateObserver) : BuyerPageEmptyView.OnButtonClickListener {
    override fun onButtonClick() {
        Router.getInstance().build("PostSourcingRequestActivity").open(observer.fragment.activity)
    }
}
