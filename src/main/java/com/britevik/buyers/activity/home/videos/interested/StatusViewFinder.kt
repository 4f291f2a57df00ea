/*
 * Finds the ev_status empty-state view in the fragment's current view; the !! throws a
 * NullPointerException when the fragment has no view.
 */
package com.britevik.buyers.activity.home.videos.interested

import com.britevik.buyers.activity.R
import com.britevik.widget.common.view.BuyerPageEmptyView

internal class StatusViewFinder(private val fragment: InterestedVideosFragment) : () -> BuyerPageEmptyView {
  override fun invoke(): BuyerPageEmptyView {
    return fragment.view!!.findViewById(R.id.ev_status)
  }
}
