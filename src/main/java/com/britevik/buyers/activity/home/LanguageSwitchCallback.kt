/*
 * A dialog button handler that adopts the system default language. It logs the choice, turns off
 * the switch prompt, applies the language to the activity and syncs member info.
 */
package com.britevik.buyers.activity.home

import com.britevik.buyers.activity.event.IntentKeys
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.httpclient.ResponseCallback
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.module.LanguageType
import com.britevik.widget.common.util.LanguageUtil
import com.britevik.widget.dialog.BaseDialog

internal class LanguageSwitchCallback(private val activity: HomeActivity) : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        AnalyticsTracker.instance.buildRequestFromPairs("240040", "T0051", LanguageUtil.getSystemDefaultLanguage())
        LanguageUtil.setShowSwitchLanguage(false)
        // The system language tag is mapped to a LanguageType before it is applied, and the tag is
        // read again here rather than reused from the analytics call.
        LanguageUtil.setLanguage(activity, LanguageType.getValueByTag(LanguageUtil.getSystemDefaultLanguage()))
        // UserInfoCallback passes SyncSuccessCallback, but a plain ResponseCallback is used here,
        // so no member info refresh is chained after this sync.
        MemberApi.syncMemberInfo(IntentKeys.DEFAULT, "", "", ResponseCallback())
    }
}
