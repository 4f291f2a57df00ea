/*
 * Handles a close click by sending an analytics event with the fragment's product id, empty when
 * null, and then finishing the host activity if there is one.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class CloseClickListener(private val fragment: ProductDetailActiveFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsTracker.trackEvent(
            "160008", "T0017", fragment.productId.orEmpty()
        )
        fragment.activity?.finish()
    }
}
