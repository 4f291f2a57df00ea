/*
 * Finds the rl_setting_notify_subscription row in the NotifyMessageActivity's layout each time it
 * is invoked, without caching.
 */
package com.britevik.buyers.activity.account.setting

import android.widget.RelativeLayout
import com.britevik.buyers.activity.R

class NotifySubscriptionRowLazy(private val activity: NotifyMessageActivity) : Function0<RelativeLayout> {
    override fun invoke(): RelativeLayout {
        return activity.findViewById(R.id.rl_setting_notify_subscription)
    }
}
