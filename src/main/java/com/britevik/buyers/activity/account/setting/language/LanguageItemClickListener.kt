/*
 * Applies the language a user taps: if it differs from the current one, it is tracked, set locally
 * and reported to the server, and tapping the current language does nothing.
 */
package com.britevik.buyers.activity.account.setting.language

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.activity.event.IntentKeys
import com.britevik.buyers.activity.module.setting.LanguageContent
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.httpclient.ResponseCallback
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.LanguageUtil

/**
 * The listener for clicking language item.
 *
 */

internal class LanguageItemClickListener(private val activity: ChangeLanguageActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        // Every adapter item must be a LanguageContent, because any other item throws on this
        // cast.
        val language = adapter.getItem(i) as LanguageContent
        if (language.languageType != LanguageUtil.getLanguageType()) {
            AnalyticsTracker.track("240039", "T0051",
                    language.languageType.toString())
            LanguageUtil.setLanguage(activity, language.languageType)
            // This is sent after the local switch, and nothing here waits for or checks its
            // result.
            MemberApi.updateLanguage(IntentKeys.LANGUAGE_CHANGED, "", "", ResponseCallback())
        }
    }
}
