/*
 * Lazy initializer that finds the empty/error status view in the fragment's view; the cast throws
 * if that view does not exist yet.
 */
package com.britevik.buyers.activity.favorite

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.widget.common.view.BuyerPageEmptyView

class StatusViewProvider(private val fragment: BaseFavoriteFragment<*, *>) : () -> BuyerPageEmptyView {
    override fun invoke(): BuyerPageEmptyView {
        return fragment.view?.findViewById<View>(R.id.ev_status) as BuyerPageEmptyView
    }
}
