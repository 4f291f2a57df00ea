/*
 * Handles a contact click by recording a sensor click and an analytics event, then asking the
 * fragment for chat info. A logged-in user goes straight to requestChatInfo, while with no current
 * user a visitor login dialog is shown first. Missing product or company ids are sent as empty
 * strings.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import com.britevik.components.action.SensorsTracker
import com.britevik.components.action.VisitorChatManager
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession

internal class ContactClickListener(private val fragment: ProductDetailActiveFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        SensorsTracker.trackKeyClick("TM", "产品详情页")
        AnalyticsTracker.instance.trackEvent("200001", "T0017", fragment.productId.orEmpty(), "T0006", fragment.presenter.content?.companyInfo?.companyId.orEmpty())
        if (UserSession.getCurrentUser() == null) {
            // The first callback opens the login screen for a result with request code 97; the
            // second repeats the analytics event and requests chat info.
            VisitorChatManager.showVisitorLoginDialog(view.context, {
                Router.getInstance().build("LoginActivity")
                        .withString("loginTarget", "ChatNow")
                        .navigateForResult(fragment, 97)
            }) {
                AnalyticsTracker.instance.trackEvent("200001", "T0017", fragment.productId.orEmpty(), "T0006", fragment.presenter.content?.companyInfo?.companyId.orEmpty())
                fragment.requestChatInfo()
            }
        } else {
            fragment.requestChatInfo()
        }
    }

}
