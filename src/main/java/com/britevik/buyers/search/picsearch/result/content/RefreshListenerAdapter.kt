/*
 * Adapts a plain () -> Unit to SwipeRefreshLayout's refresh listener and calls it on each
 * pull-to-refresh.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.support.v4.widget.SwipeRefreshLayout

class RefreshListenerAdapter(private val function: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        function()
    }
}
