/*
 * Passes a new unread count, together with the fragment's current inqueryNum, to the fragment's
 * setBadgeCount.
 */
package com.britevik.buyers.activity.home.message

/**
 * 新结果未读Inquiry角标更新
 *
 */
class InquiryStateUpdater(private val fragment: HomeMessageFragment) : (Int) -> Unit {
    fun updateState(newInquiryMessageNum: Int) {
        fragment.setBadgeCount(newInquiryMessageNum, fragment.inqueryNum)
    }

    override fun invoke(p1: Int) {
        updateState(p1)
    }
}
