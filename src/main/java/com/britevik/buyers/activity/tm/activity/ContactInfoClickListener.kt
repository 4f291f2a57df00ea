/*
 * Routes clicks on the contact info page by view id to back, company page, chat, dialing, website
 * or inquiry actions, and most branches record an analytics event before acting. The contact is
 * read from the presenter once per click, so a click made before the data loads falls back to
 * empty strings.
 */
package com.britevik.buyers.activity.tm.activity

import android.view.View

import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.R
import com.britevik.components.view.webview.WebViewActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 联系人信息页的点击事件处理。
 * 处理返回、公司页、Chat Now、发送询盘、电话拨打、网站等按钮的点击。
 */
internal class ContactInfoClickListener(
    private val activity: ContactInfoActivity
) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        // This is null until the detail request succeeds, and each branch below then substitutes
        // an empty string for missing fields.
        val contactInfo = activity.mPresenter.getContactInfo()
        when (view.id) {
            R.id.common_title_back -> activity.onBackPressed()

            R.id.ll_company -> {
                AnalyticsTracker.instance.buildRequestFromPairs(
                    "170002",
                    "T0006", contactInfo?.tmComId ?: "")
                activity.openCompanyPage(contactInfo)
            }

            // Both chat buttons send one event code and start the same TM chat.
            R.id.ll_chatnow_buyer, R.id.btn_chatnow_supplier -> {
                AnalyticsTracker.instance.buildRequestFromPairs(
                    "200001",
                    "T0006", activity.mPresenter.getContactInfo()?.tmComId ?: "")
                activity.startTMChat()
            }

            // Mobile and landline clicks send the same event code and differ only in the number
            // dialed.
            R.id.tv_mobile -> {
                AnalyticsTracker.instance.buildRequestFromPairs(
                    "200008",
                    "T0006", contactInfo?.tmComId ?: "")
                activity.call(contactInfo?.mobileNo ?: "")
            }

            R.id.tv_telephone -> {
                AnalyticsTracker.instance.buildRequestFromPairs(
                    "200008",
                    "T0006", contactInfo?.tmComId ?: "")
                activity.call(contactInfo?.tel ?: "")
            }

            // No event is recorded here, and a missing contact opens the web view with an empty
            // address.
            R.id.tv_website ->
                WebViewActivity.start(activity, contactInfo?.homePage ?: "")

            // The event is skipped when no contact is loaded, but the inquiry still starts.
            R.id.btn_send_inquiry -> {
                if (contactInfo != null) {
                    AnalyticsTracker.instance.buildRequestFromPairs(
                        "130002",
                        "T0006", contactInfo.tmComId)
                }
                activity.initiateInquiry()
            }

            else -> {}
        }
        // This runs for every click, including unhandled ids, after the action has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
