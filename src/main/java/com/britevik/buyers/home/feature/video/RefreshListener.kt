/*
 * On swipe-to-refresh, looks up the fragment's view model and asks it to refresh the list.
 */
package com.britevik.buyers.home.feature.video

import android.support.v4.widget.SwipeRefreshLayout

internal class RefreshListener(val fragment: VideoListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        VideoListFragment.getViewModel(fragment).refresh()
    }
}
