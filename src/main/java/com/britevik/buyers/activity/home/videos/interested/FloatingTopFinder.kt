/*
 * Looks up the floating top view in the fragment's current view; throws if there is no view.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.view.View
import com.britevik.buyers.activity.R

internal class FloatingTopFinder(private val fragment: InterestedVideosFragment) : () -> View {
  override fun invoke(): View {
    return fragment.view!!.findViewById(R.id.floating_top)
  }
}
