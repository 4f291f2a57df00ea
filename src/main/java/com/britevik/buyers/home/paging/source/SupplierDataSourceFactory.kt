/*
 * Creates a fresh SupplierDataSource each time the paging library asks, publishing it through
 * sourceLiveData so ListingFactory's state mappings, refresh and retry reach the newest source.
 */
package com.britevik.buyers.home.paging.source

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource
import com.britevik.buyers.home.module.discover.SupplierInfo

class SupplierDataSourceFactory : DataSource.Factory<String, SupplierInfo>() {
    val sourceLiveData = MutableLiveData<SupplierDataSource>()
    override fun create(): DataSource<String, SupplierInfo> {
        val source = SupplierDataSource()
        sourceLiveData.postValue(source)
        return source
    }

}
