/*
 * Listener for the empty/status view's button that calls the fragment's loadData again.
 */
package com.britevik.buyers.search.picsearch.result.content

import com.britevik.widget.common.view.BuyerPageEmptyView

internal class EmptyViewRetryListener(private val owner: PicSearchResultContentFragment) : BuyerPageEmptyView.OnButtonClickListener {
    override fun onButtonClick() {
        owner.loadData()
    }
}
