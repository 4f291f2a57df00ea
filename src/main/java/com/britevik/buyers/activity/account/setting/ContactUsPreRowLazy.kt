/*
 * Finds the rl_setting_contactus_pre row in the SettingActivity's layout each time it is invoked,
 * with no caching.
 */
package com.britevik.buyers.activity.account.setting

import android.widget.RelativeLayout
import com.britevik.buyers.activity.R

class ContactUsPreRowLazy(private val activity: SettingActivity) : Function0<RelativeLayout> {
    override fun invoke(): RelativeLayout {
        return activity.findViewById(R.id.rl_setting_contactus_pre)
    }
}
