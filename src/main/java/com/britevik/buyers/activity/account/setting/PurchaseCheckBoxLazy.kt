/*
 * Finds the cb_setting_notify_purchase check box in the NotifyMessageActivity's layout on every
 * invoke, without caching.
 */
package com.britevik.buyers.activity.account.setting

import android.widget.CheckBox
import com.britevik.buyers.activity.R

class PurchaseCheckBoxLazy(private val activity: NotifyMessageActivity) : Function0<CheckBox> {
    override fun invoke(): CheckBox {
        return activity.findViewById(R.id.cb_setting_notify_purchase)
    }
}
