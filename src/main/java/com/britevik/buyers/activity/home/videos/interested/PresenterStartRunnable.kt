/*
 * Triggers the presenter's refresh when run; does nothing if there is no presenter.
 */
package com.britevik.buyers.activity.home.videos.interested

internal class PresenterStartRunnable(private val fragment: InterestedVideosFragment) : Runnable {
  override fun run() {
    fragment.presenter?.onRefreshRequested()
  }
}
