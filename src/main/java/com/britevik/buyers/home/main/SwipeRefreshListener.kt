/*
 * On pull-to-refresh, clears presenter data and redraws the emptied list before reloading. If the
 * presenter or adapter is missing, its step is skipped.
 */
package com.britevik.buyers.home.main

import android.support.v4.widget.SwipeRefreshLayout

internal class SwipeRefreshListener(private val fragment: MainFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.presenter?.resetAllData()
        fragment.mainListAdapter?.notifyDataSetChanged()
        fragment.presenter?.initData()
    }
}
