/*
 * Sends an inquiry about the chat's company and product when an entry in the expand selector is
 * picked. Every inquiry field comes from the extras of the presenter's current activity intent.
 * The company status is checked first, and the values then go to the presenter's navigator, with
 * missing extras sent as empty strings.
 */
package com.britevik.tm

import android.content.Context
import com.britevik.common.log.ToastUtil
import com.britevik.tm.module.CompanyInfoGet
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.expand.selector.ExpandSelector

internal class InquirySendListener(private val presenter: TMessageCustomView,
                                   private val context: Context) : ExpandSelector.OnSelectListener {

    override fun onSelect(selectedText: String) {
        // Without an attached activity there is no intent to read, so the selection is ignored.
        val activity = presenter.activity ?: return

        if (AppEnvironment.getInstance().isBuyer) {
            AnalyticsTracker.instance.trackEvent("19013")
        }

        val intent = activity.intent

        val mailSendTarget = intent.getStringExtra("mailSendTarget")
        val subject = intent.getStringExtra("subject")

        var companyName = intent.getStringExtra("companyName")
        val companyId = intent.getStringExtra("companyId")

        val productId = intent.getStringExtra("productId")

        val quiryFlag = intent.getStringExtra("quiry_flag")

        val catCode = intent.getStringExtra("catCode") ?: ""

        val companyStatus = intent.getStringExtra("companyStatus")
        // A frozen company blocks the inquiry and shows a toast, while a new company is sent under
        // a default display name instead of the one in the intent.
        if (CompanyInfoGet.isStatusFrozen(companyStatus)) {
            ToastUtil.showShortToastResource(context, R.string.tm_cant_inquiry_tips)
            return
        } else if (CompanyInfoGet.isStatusNew(companyStatus)) {
            companyName = context.applicationContext.getString(R.string.widget_home_inquiry_default_com_name)
        }

        // If no navigator is set, nothing is sent and no error is shown.
        presenter.itemClickListener?.sendInquiry(activity,
                mailSendTarget ?: "", subject ?: "",
                companyId ?: "", companyName ?: "", productId ?: "", catCode)
    }

}
