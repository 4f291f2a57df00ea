/*
 * Returns a supplier Listing's pagedList LiveData, so DiscoverViewModel's switchMap can follow the
 * pages of whichever Listing it currently holds.
 */
package com.britevik.buyers.home.feature.viewmodel

import android.arch.core.util.Function
import android.arch.lifecycle.LiveData

import android.arch.paging.PagedList

import com.britevik.buyers.home.paging.Listing
import com.britevik.buyers.home.module.discover.SupplierInfo

internal object PostsMapper : Function<Listing<SupplierInfo>, LiveData<PagedList<SupplierInfo>>> {
    override fun apply(input: Listing<SupplierInfo>): LiveData<PagedList<SupplierInfo>> {
        return input.pagedList
    }
}
