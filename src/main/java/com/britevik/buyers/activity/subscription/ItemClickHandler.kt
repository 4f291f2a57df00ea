/*
 * Handles a tap on a subscription message. It marks the message read, redraws the list, opens
 * SubscriptionDetailActivity with the message's recommendId as an extra, and logs an analytics
 * event.
 */
package com.britevik.buyers.activity.subscription

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.britevik.buyers.activity.message.UnreadCounter
import com.britevik.buyers.activity.module.NotifyType
import com.britevik.buyers.activity.subscription.detail.SubscriptionDetailActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import org.jetbrains.anko.internals.AnkoInternals

internal class ItemClickHandler(private val presenter: SubscriptionPresenter) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The read check comes before setRead, so the shared unread counter drops only the first
        // time a message is opened, not on every tap.
        if (!presenter.messages[position].hasRead()) UnreadCounter.markRead(NotifyType.Subscription)
        presenter.messages[position].setRead()
        adapter.notifyDataSetChanged()
        AnkoInternals.internalStartActivity(
            presenter.view.getActivity(),
            SubscriptionDetailActivity::class.java,
            arrayOf("recommendId" to presenter.messages[position].recommendId)
        )
        AnalyticsTracker.instance.track("200017")
    }
}
