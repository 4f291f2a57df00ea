/*
 * Handles the empty-state button: for the two video statuses in the when, it logs an event and
 * opens the category chooser; for any other status, it retries by starting a refresh.
 */
package com.britevik.buyers.activity.home.videos.interested

import com.britevik.buyers.activity.home.videos.choosecategories.ChooseCategoriesActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.common.view.BuyerPageEmptyView.Status
import org.jetbrains.anko.internals.AnkoInternals

internal class EmptyButtonClickListener(private val fragment: InterestedVideosFragment) : BuyerPageEmptyView.OnButtonClickListener {
  override fun onButtonClick() {
    when (fragment.statusView.status) {
      Status.VideosNoCategory, Status.VideosNoResult -> {
        AnalyticsTracker.instance.trackEvent("160030", "T0046", "0")
        // Same request code 200 as ChooseCategoryClickListener, so a RESULT_OK from the chooser
        // leads to a refresh in the fragment.
        fragment.startActivityForResult(AnkoInternals.createIntent(fragment.requireActivity(), ChooseCategoriesActivity::class.java, arrayOf<Pair<String, Any?>>()), 200)
        // Without this return, startRefresh would also run right away.
        return
      }
    }
    fragment.startRefresh()
  }
}
