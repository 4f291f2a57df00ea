/*
 * Forwards every network state change to the video adapter, which shows, updates or removes its
 * status row.
 */
package com.britevik.buyers.home.feature.video

import android.arch.lifecycle.Observer
import com.britevik.buyers.home.paging.NetworkState

internal class NetworkStateObserver(private val adapter: VideoAdapter) : Observer<NetworkState> {
    override fun onChanged(state: NetworkState?) {
        adapter.setNetworkState(state)
    }
}
