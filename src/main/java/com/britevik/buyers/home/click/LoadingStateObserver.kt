/*
 * Reflects the discover page's loading state in the fragment's views. The swipe-refresh spinner is
 * on only while the state equals LOADING. An initial error or an empty result shows the status
 * view with a matching mode and button action, and any other state hides it. It reads the
 * fragment's view with !!, so it must only get updates while that view exists.
 */
package com.britevik.buyers.home.click

import android.arch.lifecycle.Observer
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.britevik.buyers.home.R
import com.britevik.buyers.home.paging.NetworkState
import com.britevik.buyers.home.paging.NetworkState2
import com.britevik.widget.common.view.BuyerPageEmptyView

class LoadingStateObserver(val fragment: DiscoverFragment) : Observer<NetworkState> {
    override fun onChanged(networkState: NetworkState?) {

        // A null state turns the spinner off.
        fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing =
                networkState == NetworkState.LOADING

        when (networkState?.status) {
            NetworkState2.INITERROR -> fragment.view!!.findViewById<BuyerPageEmptyView>(R.id.ev_status).apply {
                visibility = View.VISIBLE
                setMode(BuyerPageEmptyView.Status.NoInternet)
                // The button calls refresh, which restarts loading from the beginning.
                setButtonOnClickListener(RetryClickListener(this@LoadingStateObserver))
            }
            NetworkState2.EMPTY -> fragment.view!!.findViewById<BuyerPageEmptyView>(R.id.ev_status).apply {
                visibility = View.VISIBLE
                setMode(BuyerPageEmptyView.Status.NoResult)
                // When the list is empty, the button leads to posting a sourcing request instead
                // of retrying.
                setButtonOnClickListener(PostSourcingClickListener(this@LoadingStateObserver))
            } else -> {
                // This branch also covers a null state, because the status is then null.
                fragment.view!!.findViewById<BuyerPageEmptyView>(R.id.ev_status).visibility = View.GONE
            }
        }
    }
}
