/*
 * Finds the rl_setting_currency row in the SettingActivity's layout each time it is invoked,
 * without caching.
 */
package com.britevik.buyers.activity.account.setting

import android.widget.RelativeLayout
import com.britevik.buyers.activity.R

class CurrencyRowLazy(private val activity: SettingActivity) : Function0<RelativeLayout> {
    override fun invoke(): RelativeLayout {
        return activity.findViewById(R.id.rl_setting_currency)
    }
}
