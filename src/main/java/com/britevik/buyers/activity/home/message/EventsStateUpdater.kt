/*
 * Passes a new unread count, together with the fragment's current sourcingRequestNum, to the
 * fragment's setBadgeCount.
 */
package com.britevik.buyers.activity.home.message

/**
 * 新结果未读Popular Events角标更新
 *
 */
class EventsStateUpdater(private val fragment: HomeMessageFragment) : (Int) -> Unit {
    fun updateState(newPopularMessageNum: Int) {
        fragment.setBadgeCount(newPopularMessageNum, fragment.sourcingRequestNum)
    }

    override fun invoke(p1: Int) {
        updateState(p1)
    }
}
