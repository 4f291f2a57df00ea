/*
 * Takes a badge count and queues a BadgeUpdateRunnable on the host activity's UI thread, or does
 * nothing when the fragment has no activity.
 */
package com.britevik.buyers.activity.home

internal class BadgeCountCallback(val fragment: MyAccountFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        updateBadge(count)
    }

    fun updateBadge(count: Int) {
        fragment.activity?.runOnUiThread(BadgeUpdateRunnable(this, count))
    }
}
