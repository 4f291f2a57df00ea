/*
 * Finds the activity's progress bar layout by id; each call repeats the lookup rather than caching
 * the view.
 */
package com.britevik.buyers.activity.subscription.detail

import com.britevik.buyers.activity.R
import com.britevik.widget.common.view.BuyerProgressBar

internal class ProgressBarProvider(private val activity: SubscriptionDetailActivity) : () -> BuyerProgressBar {

    override fun invoke(): BuyerProgressBar = activity.findViewById<BuyerProgressBar>(R.id.progressbar_layout)
}
