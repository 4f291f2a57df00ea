/*
 * On click, sends an analytics request built from code "80001", then calls the fragment's
 * showTipAt with position 0.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class ReportClickListener(
        private val fragment: ProductDetailActiveFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsTracker.buildRequestFromPairs("80001")
        fragment.showTipAt(0)
    }
}
