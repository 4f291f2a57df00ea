/*
 * Click handler that records an analytics event, then opens the category chooser from the
 * presenter's fragment, so the result is delivered to that fragment's onActivityResult.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.view.View
import com.britevik.buyers.activity.home.videos.choosecategories.ChooseCategoriesActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import org.jetbrains.anko.internals.AnkoInternals

internal class ChooseCategoryClickListener(private val presenter: InterestedVideosPresenter) : (View) -> Unit {
  override fun invoke(view: View) {
    AnalyticsTracker.instance.trackEvent("160030", "T0046", "1")
    val fragment = presenter.view.theFragment
    // Request code 200 must match the check in InterestedVideosFragment.onActivityResult, which
    // refreshes only on RESULT_OK.
    fragment.startActivityForResult(AnkoInternals.createIntent(fragment.requireActivity(), ChooseCategoriesActivity::class.java, arrayOf<Pair<String, Any?>>()), 200)
  }
}
