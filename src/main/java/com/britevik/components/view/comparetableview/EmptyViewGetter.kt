/*
 * Each call looks up the BuyerPageEmptyView with id broadcast_page_status in the given activity.
 */
package com.britevik.components.view.comparetableview

import com.britevik.components.R
import com.britevik.widget.common.view.BuyerPageEmptyView

internal class EmptyViewGetter(private val activity: CompareTableActivity) : () -> BuyerPageEmptyView {
    override fun invoke(): BuyerPageEmptyView {
        return activity.findViewById(R.id.broadcast_page_status)
    }
}
