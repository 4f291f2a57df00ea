/*
 * Logs an analytics event, then asks the fragment's presenter to validate and submit the website.
 */
package com.britevik.buyers.activity.account.member.website

import android.view.View

import com.britevik.widget.common.analytics.AnalyticsTracker

class WebsiteSubmitListener(private val fragment: WebsiteFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsTracker.buildRequestFromPairs("250030")
        fragment.presenter.submit()
    }
}
