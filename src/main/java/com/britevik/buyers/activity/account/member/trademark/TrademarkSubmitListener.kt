/*
 * Logs an analytics event, then asks the fragment's presenter to validate and submit the
 * trademark.
 */
package com.britevik.buyers.activity.account.member.trademark

import android.view.View

import com.britevik.widget.common.analytics.AnalyticsTracker

class TrademarkSubmitListener(private val fragment: TrademarkFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsTracker.buildRequestFromPairs("250028")
        fragment.presenter.submit()
    }
}
