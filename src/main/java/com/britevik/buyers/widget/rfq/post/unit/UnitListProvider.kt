/*
 * Looks up the RecyclerView that holds the quantity unit list in the activity's layout, by
 * resource id, each time it is invoked.
 */
package com.britevik.buyers.widget.rfq.post.unit

import android.support.v7.widget.RecyclerView
import com.britevik.buyers.widget.rfq.R

/**
 * Find Pre-Define Quantity Unit Container View
 */
internal class UnitListProvider(private val activity: QuantityUnitActivity) : () -> RecyclerView {
    override fun invoke(): RecyclerView = activity.findViewById(R.id.widget_rfq_post_unit_list)
}
