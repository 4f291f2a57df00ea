/*
 * Handles a tap on a discover list item by opening the company detail screen for that item's
 * company. Both analytics SDKs are notified on every tap. The tracking events and the navigation
 * run only when the holder's supplier and its company id are both non-null. The company is passed
 * to the router as a fresh CompanyBasicContent that carries only the id.
 */
package com.britevik.buyers.home.click

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.components.action.SensorsTracker
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.module.CompanyBasicContent
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CompanyClickListener(private val holder: DiscoverItemViewHolder) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // If supplier or comId is null, the whole block is skipped, and only the two SDK click
        // hooks run.
        holder.supplier?.comId?.let { comId ->

            SensorsTracker.trackFeaturedClick(
                "Discover",
                "",
                "",
                comId,
                holder.supplier?.keyWords
            )

            // These literal codes are passed through unchanged as alternating pairs, with the
            // company id in the third slot.
            AnalyticsTracker.instance.buildRequestFromPairs(
                "170002",
                "T0006",
                comId,
                "T0045",
                "1"
            )
            // The detail screen is opened from the holder's fragment, so the result is tied to
            // that fragment rather than to the view's context.
            Router.getInstance().build("CompanyDetailActivity")
                 .with("company" , CompanyBasicContent().apply {
                     companyId = comId
                 })
                 .open(holder.fragment)
        }
        // This runs after the block whether or not the block ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
