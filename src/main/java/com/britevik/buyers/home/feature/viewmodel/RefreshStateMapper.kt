/*
 * Returns a supplier Listing's refreshState LiveData, so DiscoverViewModel's switchMap can follow
 * the refresh state of whichever Listing it currently holds.
 */
package com.britevik.buyers.home.feature.viewmodel

import android.arch.core.util.Function
import android.arch.lifecycle.LiveData

import com.britevik.buyers.home.paging.Listing
import com.britevik.buyers.home.paging.NetworkState
import com.britevik.buyers.home.module.discover.SupplierInfo

internal object RefreshStateMapper : Function<Listing<SupplierInfo>, LiveData<NetworkState>> {
    override fun apply(input: Listing<SupplierInfo>): LiveData<NetworkState> {
        return input.refreshState
    }
}
