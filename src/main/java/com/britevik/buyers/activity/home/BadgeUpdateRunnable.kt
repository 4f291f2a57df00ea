/*
 * Runs on the UI thread to write a count into the fragment's tradeMessageBadge view, and hides the
 * view when there is nothing to show.
 */
package com.britevik.buyers.activity.home

import android.text.TextUtils
import android.view.View
import android.widget.TextView

internal class BadgeUpdateRunnable(private val owner: BadgeCountCallback, private val count: Int) : Runnable {
    override fun run() {
        // Counts above 99 show as 99+, so 150 gives 99+ and 7 gives 7. Zero or a negative count
        // gives an empty string, which hides the badge below.
        val newBadgeCount: String = when {
            count > 99 -> "99+"
            count > 0 -> "$count"
            else -> ""
        }
        val badge: TextView? = owner.fragment.tradeMessageBadge
        badge?.apply {
            text = newBadgeCount
            visibility = if (TextUtils.isEmpty(newBadgeCount)) View.GONE else View.VISIBLE
        }
    }
}
