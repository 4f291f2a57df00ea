/*
 * Picks the paged list LiveData out of a Listing, serving as a switchMap function in the favorites
 * view model.
 */
package com.britevik.buyers.activity.favorite

import android.arch.core.util.Function
import android.arch.lifecycle.LiveData
import android.arch.paging.PagedList
import com.britevik.buyers.home.paging.Listing

object PagedListMapper : Function<Listing<Any>, LiveData<PagedList<Any>>> {
    override fun apply(input: Listing<Any>): LiveData<PagedList<Any>> = input.pagedList
}
