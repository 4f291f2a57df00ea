/*
 * Forwards each network state to the adapter, which adds, removes or updates the footer row.
 */
package com.britevik.buyers.home.click

import android.arch.lifecycle.Observer
import com.britevik.buyers.home.paging.NetworkState

class StateObserver(private val fragment: DiscoverFragment) : Observer<NetworkState> {
    override fun onChanged(t: NetworkState?) {
        fragment.adapter.setNetworkState(t)
    }
}
