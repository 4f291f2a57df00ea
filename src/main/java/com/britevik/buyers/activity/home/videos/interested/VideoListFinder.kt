/*
 * Finds the rv_videos list in the fragment's current view on each call; throws when the fragment
 * has no view.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.support.v7.widget.RecyclerView
import com.britevik.buyers.activity.R

internal class VideoListFinder(private val fragment: InterestedVideosFragment) : () -> RecyclerView {
  override fun invoke(): RecyclerView {
    return fragment.view!!.findViewById(R.id.rv_videos)
  }
}
