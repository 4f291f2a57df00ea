/*
 * Logs an analytics event for the tap, then hands validation and submission to the fragment's
 * presenter.
 */
package com.britevik.buyers.activity.account.member.telephone

import android.view.View
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class SubmitClickListener(var view: EditTelephoneFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsTracker.instance.buildRequestFromPairs("250020")
        view.presenter.submit()
    }

}
