/*
 * Decides what the empty-page button does, based on the state the response callback last gave the
 * empty view.
 */
package com.britevik.buyers.activity.home.home.popularproducts

import com.britevik.router.Router
import com.britevik.widget.common.view.BuyerPageEmptyView

class EmptyPageButtonListener(
    private val fragment: MostPopularProductsFragment
) : BuyerPageEmptyView.OnButtonClickListener {
    override fun onButtonClick() {
        // A no-result page leads to posting a sourcing request; any other state, such as an error
        // tip, retries the current page.
        if (fragment.emptyPageView.status == BuyerPageEmptyView.Status.SearchNoResult) {
            Router.getInstance().build("PostSourcingRequestActivity").navigate(fragment)
        } else {
            fragment.refreshAdapter()
        }
    }
}
