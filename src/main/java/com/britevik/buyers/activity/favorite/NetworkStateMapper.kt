/*
 * Picks the network state LiveData out of a Listing, serving as a switchMap function in the
 * favorites view model.
 */
package com.britevik.buyers.activity.favorite

import android.arch.core.util.Function
import android.arch.lifecycle.LiveData
import com.britevik.buyers.home.paging.Listing
import com.britevik.buyers.home.paging.NetworkState

object NetworkStateMapper : Function<Listing<Any>, LiveData<NetworkState>> {
    override fun apply(input: Listing<Any>): LiveData<NetworkState> = input.networkState
}
