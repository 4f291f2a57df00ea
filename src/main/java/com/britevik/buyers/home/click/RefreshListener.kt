/*
 * A pull-to-refresh gesture asks the fragment's view model to refresh.
 */
package com.britevik.buyers.home.click

import android.support.v4.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: DiscoverFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.refresh()
    }
}
