package com.britevik.buyers.activity.favorite

import android.support.v4.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: BaseFavoriteFragment<*, *>) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * Pull-to-refresh reloads the list from scratch; retry would only rerun a failed load and leave
     * the spinner running after a successful one.
     */
    override fun onRefresh() {
        fragment.viewModel.refresh()
    }
}
