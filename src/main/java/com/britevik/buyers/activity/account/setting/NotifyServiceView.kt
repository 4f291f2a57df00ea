/*
 * Looks up the service notification setting row in NotifyMessageActivity by id on every call,
 * without caching it.
 */
package com.britevik.buyers.activity.account.setting

import android.widget.RelativeLayout
import com.britevik.buyers.activity.R

class NotifyServiceView(private val activity: NotifyMessageActivity) : () -> RelativeLayout {
    override fun invoke(): RelativeLayout {
        return activity.findViewById(R.id.rl_setting_notify_service)
    }
}
