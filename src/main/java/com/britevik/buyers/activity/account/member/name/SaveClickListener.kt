/*
 * Handles the save tap by sending an analytics event from a fixed code, then running the
 * presenter's validate-and-submit.
 */
package com.britevik.buyers.activity.account.member.name

import android.view.View

import com.britevik.widget.common.analytics.AnalyticsTracker

class SaveClickListener(private val fragment: EditNameFragment) : View.OnClickListener {

    override fun onClick(it: View?) {

        AnalyticsTracker.instance.buildRequestFromPairs("250012")

        fragment.mPresenter.submit()
    }
}
