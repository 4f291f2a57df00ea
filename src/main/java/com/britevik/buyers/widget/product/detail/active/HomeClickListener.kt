/*
 * On click, dismisses the popup, opens HomeActivity through the router with
 * changeCurrentViewToSearch set to false, records an analytics event and finishes the activity of
 * the host's fragment.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import com.britevik.buyers.widget.product.popup.PopupHelper
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class HomeClickListener(private val host: MoreMenuClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        PopupHelper.dismiss()
        Router.getInstance().build("HomeActivity").withBoolean("changeCurrentViewToSearch", false).open(host.fragment)
        AnalyticsTracker.trackEvent(
            "30001", "T0008",
            "home"
        )
        host.fragment.activity?.finish()
    }

}
