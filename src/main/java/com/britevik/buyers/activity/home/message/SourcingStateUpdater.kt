/*
 * Passes a new unread count, together with the fragment's current eventNum, to the fragment's
 * setBadgeCount; invoke and updateState behave the same.
 */
package com.britevik.buyers.activity.home.message

/**
 * 新结果未读SourcingRequest角标更新
 *
 */
class SourcingStateUpdater(private val fragment: HomeMessageFragment) : (Int) -> Unit {
    fun updateState(newSourcingRequestMessageNum: Int) {
        fragment.setBadgeCount(newSourcingRequestMessageNum, fragment.eventNum)
    }

    override fun invoke(p1: Int) {
        updateState(p1)
    }
}
