/*
 * Passes each new paged supplier list to the fragment's adapter, which diffs it against the
 * current list; a null list is passed on unchanged.
 */
package com.britevik.buyers.home.click

import android.arch.lifecycle.Observer
import android.arch.paging.PagedList
import com.britevik.buyers.home.module.discover.SupplierInfo

class PagedListObserver(private val fragment: DiscoverFragment) : Observer<PagedList<SupplierInfo>> {
    override fun onChanged(t: PagedList<SupplierInfo>?) {
        fragment.adapter.submitList(t)
    }
}
