/*
 * Finds the buyer Chat Now layout in the contact info activity, looking it up again on each call.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.LinearLayout
import com.britevik.buyers.activity.R

internal class ChatNowBuyerLayoutProvider(private val activity: ContactInfoActivity) : () -> LinearLayout {
    override fun invoke() = activity.findViewById<LinearLayout>(R.id.ll_chatnow_buyer)
}
