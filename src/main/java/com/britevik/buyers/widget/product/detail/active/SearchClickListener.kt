/*
 * On click, dismisses the popup, opens SearchEntryActivity through the router and records an
 * analytics event; unlike HomeClickListener it leaves the current activity open.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import com.britevik.buyers.widget.product.popup.PopupHelper
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class SearchClickListener(private val host: MoreMenuClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        PopupHelper.dismiss()
        Router.getInstance().build("SearchEntryActivity").open(host.fragment)
        AnalyticsTracker.trackEvent(
            "30001", "T0008",
            "search"
        )
    }
}
