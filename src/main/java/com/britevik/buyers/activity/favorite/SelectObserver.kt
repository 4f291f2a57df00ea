package com.britevik.buyers.activity.favorite

import android.arch.lifecycle.Observer
import com.britevik.buyers.home.paging.NetworkState

internal class SelectObserver<T>(private val fragment: BaseFavoriteFragment<*, *>) : Observer<NetworkState> {
    override fun onChanged(networkState: NetworkState?) {
        // Copying the state into the adapter adds, removes or refreshes its footer row.
        fragment.adapter.networkState = networkState
    }
}
