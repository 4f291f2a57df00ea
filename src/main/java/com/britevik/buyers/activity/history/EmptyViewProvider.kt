/*
 * Returns the history screen's empty-state view, looked up by id on every invocation.
 */
package com.britevik.buyers.activity.history

import com.britevik.buyers.activity.R
import com.britevik.widget.common.view.BuyerPageEmptyView

internal class EmptyViewProvider(private val activity: ProductHistoryActivity) : () -> BuyerPageEmptyView {
    override fun invoke(): BuyerPageEmptyView = activity.findViewById<BuyerPageEmptyView>(R.id.empty_view)
}
