/*
 * Looks up the language RecyclerView in the language activity on each call, so the activity's
 * layout must already be inflated.
 */
package com.britevik.buyers.activity.account.setting.language

import android.support.v7.widget.RecyclerView
import com.britevik.buyers.activity.R

/**
 * The provider for language list view.
 *
 */
internal class LanguageListProvider(private val activity: ChangeLanguageActivity) : Function0<RecyclerView> {

    override fun invoke(): RecyclerView {
        return activity.findViewById(R.id.language_list) as RecyclerView
    }
}
