/*
 * Finds the title bar's name text view in the activity's layout by id, repeating the lookup on
 * each call.
 */
package com.britevik.buyers.activity.subscription.detail

import android.widget.TextView
import com.britevik.buyers.activity.R

internal class TitleTextProvider(private val activity: SubscriptionDetailActivity) : () -> TextView {

    override fun invoke(): TextView = activity.findViewById<TextView>(R.id.common_title_name)
}
