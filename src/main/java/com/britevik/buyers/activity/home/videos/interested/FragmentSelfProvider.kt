/*
 * Returns the fragment it was built with; it serves as the initializer of the lazy theFragment
 * property.
 */
package com.britevik.buyers.activity.home.videos.interested

internal class FragmentSelfProvider(private val fragment: InterestedVideosFragment) : () -> InterestedVideosFragment {
  override fun invoke(): InterestedVideosFragment {
    return fragment
  }
}
