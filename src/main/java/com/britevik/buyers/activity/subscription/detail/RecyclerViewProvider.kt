/*
 * Finds the RecyclerView that lists the subscription's products, looking it up by id on every
 * call.
 */
package com.britevik.buyers.activity.subscription.detail

import android.support.v7.widget.RecyclerView
import com.britevik.buyers.activity.R

internal class RecyclerViewProvider(private val activity: SubscriptionDetailActivity) : () -> RecyclerView {

    override fun invoke(): RecyclerView = activity.findViewById<RecyclerView>(R.id.rv_subscription_detail)
}
