/*
 * Pull-to-refresh calls the presenter's loadData, as the fragment's first load does.
 */
package com.britevik.buyers.activity.home.fragment

import android.support.v4.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: HomeFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.presenter.loadData()
    }
}
