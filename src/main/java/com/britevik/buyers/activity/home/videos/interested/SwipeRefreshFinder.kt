/*
 * Finds the srl_refresh layout in the fragment's current view, the same id that
 * RefreshLayoutFinder uses; throws if there is no view.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.support.v4.widget.SwipeRefreshLayout
import com.britevik.buyers.activity.R

internal class SwipeRefreshFinder(private val fragment: InterestedVideosFragment) : () -> SwipeRefreshLayout {
  override fun invoke(): SwipeRefreshLayout {
    return fragment.view!!.findViewById(R.id.srl_refresh)
  }
}
