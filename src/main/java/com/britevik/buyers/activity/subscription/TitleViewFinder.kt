/*
 * Looks up the activity's title text view by its id once the activity's layout is set.
 */
package com.britevik.buyers.activity.subscription

import android.widget.TextView
import com.britevik.buyers.activity.R

internal class TitleViewFinder(private val activity: SubscriptionActivity) : () -> TextView {
    override fun invoke(): TextView = activity.findViewById(R.id.common_title_name)
}
