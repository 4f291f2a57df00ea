/*
 * Looks up the title TextView in the language activity's title bar on each call, so the layout
 * must already be set.
 */
package com.britevik.buyers.activity.account.setting.language

import android.widget.TextView
import com.britevik.buyers.activity.R

/**
 * The provider for title view.
 *
 */
internal class LanguageTitleProvider(private val activity: ChangeLanguageActivity) : Function0<TextView> {

    override fun invoke(): TextView {
        return activity.findViewById(R.id.common_title_name) as TextView
    }
}
