package com.britevik.buyers.activity.favorite

import android.support.v4.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: BaseFavoriteFragment<*, *>) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * Pull-to-refresh uses the same view model retry as the error button.
     */
    override fun onRefresh() {
        fragment.viewModel.retry()
    }
}
