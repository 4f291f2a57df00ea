/*
 * Applies a message-list response to the presenter. A non-empty list replaces the messages on page
 * 1 and is appended on later pages. An empty or unexpected response clears the list on page 1 and
 * may show the empty state.
 */
package com.britevik.buyers.activity.subscription

import com.britevik.buyers.activity.module.subscription.SubscriptionMessageListResponse

internal class MessageSuccessHandler(private val owner: CallbackRegistrar) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val p = owner.presenter
        if (p.view.isFinishing()) return
        p.view.refreshableList.onRefreshComplete()
        if (data is SubscriptionMessageListResponse && !data.content?.list.isNullOrEmpty()) {
            if (p.page == 1) p.messages.clear()
            p.messages.addAll(data.content!!.list)
            p.adapter.notifyDataSetChanged()
            // After the first non-empty page, hasMore is false, so later pages update the list
            // without calling showContent.
            p.loading = true
            if (p.hasMore) p.view.showContent()
            p.hasMore = false
        } else {
            // Counts as subscribed only for a list response whose content's hasSubscribedWorld
            // returns true; any other data counts as not subscribed.
            val subscribed = (data is SubscriptionMessageListResponse) && (data.content?.hasSubscribedWorld() == true)
            if (p.page == 1) {
                p.messages.clear()
                p.adapter.notifyDataSetChanged()
            }
            // With hasMore already false, an empty later page leaves the current list on screen.
            if (p.hasMore || p.page == 1) p.view.showEmptyState(subscribed)
        }
    }
}
