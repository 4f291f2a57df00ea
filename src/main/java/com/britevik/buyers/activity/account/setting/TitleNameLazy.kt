/*
 * Finds the common_title_name text in the NotifyMessageActivity's layout on every invoke, without
 * caching.
 */
package com.britevik.buyers.activity.account.setting

import android.widget.TextView
import com.britevik.buyers.activity.R

class TitleNameLazy(private val activity: NotifyMessageActivity) : Function0<TextView> {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.common_title_name)
    }
}
