package com.britevik.buyers.activity.util

import android.app.Activity
import com.britevik.buyers.activity.R
import com.britevik.common.SharedPrefs
import com.britevik.widget.dialog.OneBtnDialog

/**
 * The guide shown after the first keyword subscription: it tells where products for subscribed
 * words arrive. Shown once; later subscriptions get a success toast instead.
 */
object SubscribeGuide {
    private const val KEY_SHOWN = "subscribe_guide_shown"

    fun isShown(): Boolean = SharedPrefs.getInstance().getBoolean(KEY_SHOWN, false)

    fun show(activity: Activity) {
        SharedPrefs.getInstance().putBoolean(KEY_SHOWN, true)
        OneBtnDialog(activity).setContentMessage(activity.getString(R.string.subscribe_guide_tip))
    }
}
