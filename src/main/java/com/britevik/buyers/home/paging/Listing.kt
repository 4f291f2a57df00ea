package com.britevik.buyers.home.paging

import android.arch.lifecycle.LiveData
import android.arch.paging.PagedList

/**
 * Everything a screen needs from one paged query: the data, its load states, and actions to reload
 * from scratch or retry a failure.
 */
data class Listing<T>(
    // the LiveData of paged lists for the UI to observe
    val pagedList: LiveData<PagedList<T>>,
    // represents the network request status to show to the user
    val networkState: LiveData<NetworkState>,
    // represents the refresh status to show to the user. Separate from networkState, this
    // value is important only when we are refreshing the list (e.g. via swipe to refresh).
    val refreshState: LiveData<NetworkState>,
    // refreshes the whole data and fetches it from scratch.
    val refresh: () -> Unit,
    // retries any failed requests.
    val retry: () -> Unit)
