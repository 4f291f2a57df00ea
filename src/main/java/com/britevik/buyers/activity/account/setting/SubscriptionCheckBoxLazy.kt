/*
 * Finds the cb_setting_notify_subscription check box in the NotifyMessageActivity's layout each
 * time it is invoked, without caching.
 */
package com.britevik.buyers.activity.account.setting

import android.widget.CheckBox
import com.britevik.buyers.activity.R

class SubscriptionCheckBoxLazy(private val activity: NotifyMessageActivity) : Function0<CheckBox> {
    override fun invoke(): CheckBox {
        return activity.findViewById(R.id.cb_setting_notify_subscription)
    }
}
