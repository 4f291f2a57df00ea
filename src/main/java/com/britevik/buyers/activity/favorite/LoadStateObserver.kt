/*
 * Maps each load state to the spinner and the status view. The spinner runs only for
 * NetworkState.loading. EMPTY shows the empty layout, INITERROR shows no-internet mode with a
 * retry button, and any other state, null included, hides the status view. Each branch sets
 * pendingRefresh, and the final notifyActivityIfNeeded call lets the activity hide its select
 * action while the list is empty or failed.
 */
package com.britevik.buyers.activity.favorite

import android.arch.lifecycle.Observer
import android.view.View
import com.britevik.buyers.home.paging.NetworkState2
import com.britevik.buyers.home.paging.NetworkState
import com.britevik.widget.common.view.BuyerPageEmptyView

class LoadStateObserver<T>(internal val fragment: BaseFavoriteFragment<*, *>) : Observer<NetworkState> {
    override fun onChanged(state: NetworkState?) {
        fragment.refresh.isRefreshing = (state == NetworkState.loading)
        when {
            state?.status == NetworkState2.EMPTY -> {
                fragment.statusView.visibility = View.VISIBLE
                fragment.statusView.setAdapter(EmptyViewBinder(this@LoadStateObserver))
                fragment.pendingRefresh = true
            }
            state?.status == NetworkState2.INITERROR -> {
                fragment.statusView.visibility = View.VISIBLE
                fragment.statusView.setMode(BuyerPageEmptyView.Status.NoInternet)
                fragment.statusView.setButtonOnClickListener(EmptyRetryListener(this@LoadStateObserver))
                fragment.pendingRefresh = true
            }
            else -> {
                fragment.statusView.visibility = View.GONE
                fragment.pendingRefresh = false
            }
        }

        fragment.notifyActivityIfNeeded()
    }
}
