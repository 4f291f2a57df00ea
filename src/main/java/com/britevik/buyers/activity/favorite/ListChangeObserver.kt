package com.britevik.buyers.activity.favorite

import android.arch.lifecycle.Observer
import android.arch.paging.PagedList

internal class ListChangeObserver<T>(private val fragment: BaseFavoriteFragment<*, *>) : Observer<PagedList<Any>> {
    override fun onChanged(pagedList: PagedList<Any>?) {
        // Hands each new paged list to the adapter, including null.
        fragment.adapter.submitList(pagedList)
    }
}
