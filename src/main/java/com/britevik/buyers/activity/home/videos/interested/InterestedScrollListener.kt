/*
 * Asks the adapter to autoplay each time scrolling stops, and checks the load-more view on every
 * scroll event.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.support.v7.widget.RecyclerView

class InterestedScrollListener internal constructor(private val adapter: InterestedVideosAdapter) : RecyclerView.OnScrollListener() {
  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)
    when (newState) {
      RecyclerView.SCROLL_STATE_IDLE -> adapter.autoPlay(recyclerView)
    }
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)
    // The first scroll that happens while data is present posts a delayed runnable; clearing
    // isFirst stops later scrolls from posting it again.
    if (adapter.isFirst && adapter.datas.size > 0) {
      recyclerView.postDelayed(RecyclerPostRunnable(this, recyclerView), 500L)
      adapter.isFirst = false
    }
    adapter.checkAndResetLoadMoreView(recyclerView)
  }
}
