/*
 * Records an analytics event, then asks the presenter to validate the fields and, if they pass,
 * submit.
 */
package com.britevik.buyers.activity.account.setting.password

import android.view.View
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class SubmitClickListener(private val fragment: ChangePasswordFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        AnalyticsTracker.Analytics.track("240023")
        fragment.presenter.submit()
    }
}
