/*
 * Finds the tv_allow_system_notification text in the SettingActivity's layout on every invoke,
 * with no caching.
 */
package com.britevik.buyers.activity.account.setting

import android.widget.TextView
import com.britevik.buyers.activity.R

class AllowNotificationTextLazy(private val activity: SettingActivity) : Function0<TextView> {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.tv_allow_system_notification)
    }
}
