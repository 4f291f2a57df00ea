/*
 * Wraps the lookup of ContactInfoActivity's empty-page view as a zero-argument function returning
 * a BuyerPageEmptyView.
 */
package com.britevik.buyers.activity.tm.activity

import com.britevik.buyers.activity.R
import com.britevik.widget.common.view.BuyerPageEmptyView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class EmptyPageViewFinder(val activity: ContactInfoActivity) : Lambda<BuyerPageEmptyView>(0),
    Function0<BuyerPageEmptyView> {
    override fun invoke(): BuyerPageEmptyView {
        // Nothing is cached here, so each invoke repeats the search and needs the layout already
        // inflated.
        return activity.findViewById<BuyerPageEmptyView>(R.id.empty_page_view)
    }
}
