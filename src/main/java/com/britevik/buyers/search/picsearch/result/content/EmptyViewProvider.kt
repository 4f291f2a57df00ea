/*
 * Looks up the fragment's statusView on each call; the cast needs the fragment's view to exist and
 * to hold that view.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.view.View
import com.britevik.buyers.search.R
import com.britevik.widget.common.view.BuyerPageEmptyView

internal class EmptyViewProvider(private val owner: PicSearchResultContentFragment) : () -> BuyerPageEmptyView {
    override fun invoke(): BuyerPageEmptyView = owner.view?.findViewById<View>(R.id.statusView) as BuyerPageEmptyView
}
